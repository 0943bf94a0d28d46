/*
 * Jackson target holding a session clone ticket read from JSON.
 */
package com.valrotec.gateway;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CloneSessionReply {

    @JsonProperty("session_clone_ticket")
    public String sessionCloneTicket;
}
