/*
 * A plain holder that pairs a cached file's content with its update time, both stored as strings.
 */
package com.talrotec.mall.util;

public class CacheFile {
	private String updateTime;
	private String fileContent;

	public String getFileContent() {
		return fileContent;
	}

	public String getUpdateTime() {
		return updateTime;
	}
	
	public void setFileContent(String fileContent) {
		this.fileContent = fileContent;
	}
	
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
