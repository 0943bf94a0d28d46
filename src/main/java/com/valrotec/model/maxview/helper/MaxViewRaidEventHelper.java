/*
 * Declares an empty helper class with no fields or methods.
 */
package com.valrotec.model.maxview.helper;

public class MaxViewRaidEventHelper {
}
