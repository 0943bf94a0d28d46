package com.ibm.sysmgt.raidmgr.mgtGUI;

import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;

import java.io.Serializable;
import java.util.Vector;
import java.util.function.Predicate;

/* Stand-in for the storage-management library: the list of managed servers and lookups in it. */
public class ManagedSystems implements Serializable {

	private final Vector<ManagedSystem> managedSystems = new Vector<>();

	public ManagedSystems(Launch launch, boolean empty) {
	}

	public ManagedSystem findManagedSystemByAddress(String address) {
		return find(system -> system.getManagedSystemID().getHostAddress().equals(address)
		    || system.getHostname().equalsIgnoreCase(address));
	}

	public ManagedSystem findManagedSystemByName(String name) {
		return find(system -> system.getRaidSystemForTree() != null
		    && system.getRaidSystemForTree().getServerName().equalsIgnoreCase(name));
	}

	/** The server whose host name the event names. */
	public ManagedSystem findManagedSystemForEvent(RaidEvent event) {
		return find(system -> system.getHostname().equalsIgnoreCase(event.getServerName()));
	}

	public ManagedSystem findManagementStationByUniqueID(String uniqueID) {
		return find(system -> {
			RaidSystem raidSystem = system.getRaidSystemForTree();
			return raidSystem != null && uniqueID.equalsIgnoreCase(raidSystem.getUniqueID());
		});
	}

	private ManagedSystem find(Predicate<ManagedSystem> test) {
		synchronized (managedSystems) {
			return managedSystems.stream().filter(test).findFirst().orElse(null);
		}
	}

	public Vector<ManagedSystem> getManagedSystems() {
		return managedSystems;
	}

	public void addManagedSystem(ManagedSystem managedSystem) {
		managedSystems.add(managedSystem);
	}

	public void removeManagedSystem(ManagedSystem managedSystem) {
		managedSystems.remove(managedSystem);
	}

	public int size() {
		return managedSystems.size();
	}
}
