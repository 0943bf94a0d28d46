package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

/* Stand-in for the storage-management library: the sanitize erase methods (erase patterns 1-6). */
public enum SanitizeMethod {

	ZERO("Zero"), RANDOM_ZERO("Random Zero"), RANDOM_RANDOM_ZERO("Random Random Zero"), CRYPTO_SCRAMBLE("Crypto Scramble"),
	BLOCK_ERASE("Block Erase"), OVERWRITE("Overwrite");

	private final String name;

	SanitizeMethod(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
