package com.valrotec.util;

/**
 * Size is kept as text and is never parsed here; all three values are set by the constructor.
 */
public class MountPoint {
	/**
	 * This class is the structure of mount point
	 */
	private String status;

	private String size;

	private int partitionNumber;

	public MountPoint(String status, String size, int partitionNumber) {
		super();
		this.status = status;
		this.size = size;
		this.partitionNumber = partitionNumber;
	}

	/**
	 * @return the partitionNumber
	 */
	public int getPartitionNumber() {
		return partitionNumber;
	}

	/**
	 * @return the size
	 */
	public String getSize() {
		return size;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param partitionNumber
	 *            the partitionNumber to set
	 */
	public void setPartitionNumber(int partitionNumber) {
		this.partitionNumber = partitionNumber;
	}

	/**
	 * @param size
	 *            the size to set
	 */
	public void setSize(String size) {
		this.size = size;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

}
