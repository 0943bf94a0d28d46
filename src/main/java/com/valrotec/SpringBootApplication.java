package com.valrotec;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystems;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.valrotec.filters.SecurityFilter;
import com.valrotec.filters.SecurityHeadersFilter;

import java.util.Vector;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;

/**
 * Entry point for the application.
 */
@Configuration
@ImportResource({"classpath:spring-context.xml"})
@org.springframework.boot.autoconfigure.SpringBootApplication
public class SpringBootApplication
{
	public static void main(String[] args)
	{
		// State is primed before SpringApplication.run starts the web server, so no request
		// arrives before initialize() has finished.
		initialize();
		SpringApplication.run(SpringBootApplication.class, args);
	}

	/**
	 * Apply startup initialization to prime MaxView state.
	 */
	private static void initialize()
	{
		// An exception in a step before the loop skips every later step and is only logged. A
		// system whose configuration fails to load is logged and the remaining systems still load.
		try
		{
			ServerFacade.getInstance().setVspherePlugin(true);

			JCRMLogger.setup();

			ManagedSystems managedSystems = Launch.getLaunch().getManagedSystems();
			// set login status
			Launch.getLaunch().setLoggedIn(true);

			ServerFacade.getInstance().setVspherePlugin8(true);

			// load the configuration of every managed system that has a data processor
			if (managedSystems != null)
			{
				Vector<ManagedSystem> systems = managedSystems.getManagedSystems();
				ManagedSystem managedSystem = null;
				for (int managedSystemCounter = 0; managedSystemCounter < systems.size(); managedSystemCounter++)
				{
					managedSystem = systems.get(managedSystemCounter);
					// Systems without a data processor are skipped. Their configuration is not
					// loaded here.
					try
					{
						if (managedSystem.getDataProc() != null)
							managedSystem.getDataProc().getConfig();
					}
					catch (Exception e)
					{
						JCRMLogger.getRaidLogger().error(new Object[]{ "Exception occured while loading the configuration of "
								+ managedSystem.getHostname() + " due to ", e });
					}
				}
			}
		}
		catch (Exception e)
		{
			JCRMLogger.getRaidLogger().error(new Object[]{ "Exception occured while initializeSettings() due to ", e });
		}
	}

	/**
	 * Register SecurityHeadersFilter for all requests.
	 */
	@Bean
	protected FilterRegistrationBean<SecurityHeadersFilter> securityHeadersFilterRegistration()
	{
		FilterRegistrationBean<SecurityHeadersFilter> registration = new FilterRegistrationBean<>();
		registration.setFilter(new SecurityHeadersFilter());
		registration.addUrlPatterns("/*");
		registration.setName("securityHeadersFilter");
		registration.setOrder(-1);
		return registration;
	}

	/**
	 * Register SecurityFilter for REST endpoints.
	 */
	@Bean
	protected FilterRegistrationBean<SecurityFilter> securityFilterRegistration()
	{
		FilterRegistrationBean<SecurityFilter> registration = new FilterRegistrationBean<>();
		registration.setFilter(new SecurityFilter());
		// Only REST paths pass through SecurityFilter. Other paths get only the headers filter.
		registration.addUrlPatterns("/rest/*");
		registration.setName("securityFilter");
		registration.setOrder(0);
		return registration;
	}

}
