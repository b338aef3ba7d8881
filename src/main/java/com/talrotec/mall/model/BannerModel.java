/*
 * Describes one home-page carousel ad: text, image link, link data, and sort and status numbers,
 * held with plain getters and setters.
 */
package com.talrotec.mall.model;

/**
 * <pre>
* 类名称：BannerModel
* 类描述：首页轮播广告项
 * </pre>
 */
public class BannerModel {
	private String  adContext;// 广告说明
	private long  adId;
	private String  adTitle; // 广告标题
	private long  createTime; // 创建时间
	private String  imgUrl; // 图片链接
	private String  linkParam;// 链接参数
	/**
	 * linkType and linkParam are stored side by side; this class gives no linkType value a
	 * meaning.
	 */
	private int  linkType;// 链接类型
	/**
	 * sort is only a stored int; this class does no ordering itself.
	 */
	private int  sort ;//排序值
	private int  status; // 状态
	public String getAdContext() {
		return adContext;
	}
	public long getAdId() {
		return adId;
	}
	public String getAdTitle() {
		return adTitle;
	}
	public long getCreateTime() {
		return createTime;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public String getLinkParam() {
		return linkParam;
	}
	public int getLinkType() {
		return linkType;
	}
	public int getSort() {
		return sort;
	}
	public int getStatus() {
		return status;
	}
	public void setAdContext(String adContext) {
		this.adContext = adContext;
	}
	public void setAdId(long adId) {
		this.adId = adId;
	}
	public void setAdTitle(String adTitle) {
		this.adTitle = adTitle;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setLinkParam(String linkParam) {
		this.linkParam = linkParam;
	}
	public void setLinkType(int linkType) {
		this.linkType = linkType;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
}
