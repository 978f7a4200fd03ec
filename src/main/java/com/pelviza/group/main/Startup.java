package com.pelviza.group.main;

import com.pelviza.group.GroupManagerImpl;

import net.embr.dp.api.Application;
import net.embr.dp.api.PluginModule;
import net.embr.dp.apicomp.ServerInfo;
import net.embr.util.log.Log;

public class Startup implements	Application, PluginModule {

	private static final String PROPERTIES_FILE = "group.properties";


	/** Default constructor */
	public Startup() {
	}
	

	/**
	 * Starts the Group Manager extension.
	 */
	public void start() {
		// Load group properties
		loadProperties();
		// Properties are loaded first, and a load failure is only logged, so startup continues
		// without them.
		ServerInfo svrInfo = getServerInfo();

		// Instantiate and initialize the GroupManager. If the initialization is 
		//  successful, register the extension with the ServerInfo.
		GroupManagerImpl gm = new GroupManagerImpl();
		// The extension is registered only if initialize() returns true; on failure it is logged
		// at level 8 and never registered.
		if (gm.initialize()) {
			svrInfo.registerExtension(getExtensionName(), gm);
			Log.log(this,
			"Started " + getExtensionName() + ".",
			2,
			66);
		}
		else {
			Log.log(this,
			"Initialization of the Group Manager failed",
			8,
			66);
		} 
	}

	/**
	 * Notification that all plugins have been loaded.
	 */
	public void pluginsLoaded() {
	}

	/**
	 * Shutsdown the Group Manager.
	 */
	public void shutdown() {
		// Runs whether or not start() registered the extension.
		getServerInfo().unRegisterExtension(getExtensionName());
	}

	/* Loads all of the properties files for the group extension.
	 */
	private void loadProperties() {
		try {
			getServerInfo().loadProperties(PROPERTIES_FILE);
		}
		catch (ServerInfo.LoadPropertiesException getprop_exception) {
			Log.log(
				this,
				"Exception loading " + getExtensionName() + " properties: "
				+ getprop_exception.toString(),
				4,
				64);	
		}
	}

	/* @return The name of the extension.
	 */	
	private String getExtensionName() {
		return GroupManagerImpl.getExtensionName();
	}

	/* @return The instance of the server info class.
	 */	
	private ServerInfo getServerInfo() {
		// Every call goes through the shared ServerInfo instance.
		return ServerInfo.getInstance();
	}

}	// End of Startup class
