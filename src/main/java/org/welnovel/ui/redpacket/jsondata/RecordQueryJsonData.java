/*
 * Paging query for red packet records, where limit and offset pick the page, type picks sent or
 * received records and year filters by year. total carries the overall record count.
 */
package org.welnovel.ui.redpacket.jsondata;

public class RecordQueryJsonData extends BaseJsonData {

	public static final String SENT_TYPE = "sent";
	public static final String RECV_TYPE = "recv";

	private int limit;
	private int offset;
	// 总共有多少条
	private int total;
	// 类型：sent-发送；recv-领取
	private String type;
	// 年份
	private int year;

	public int getLimit() {
		return limit;
	}

	public int getOffset() {
		return offset;
	}

	public int getTotal() {
		return total;
	}

	public String getType() {
		return type;
	}

	public int getYear() {
		return year;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * 0-领取(recv)，1-发送(sent)，其他值不改变类型
	 */
	public void setTypeByCode(int typeId) {
		// If type was never set, a call such as setTypeByCode(5) leaves it null.
		switch (typeId) {
			case 0:
				this.type = RECV_TYPE;
				break;
			case 1:
				this.type = SENT_TYPE;
				break;
		}
	}

	/**
	 * Accepts any string, not only SENT_TYPE or RECV_TYPE.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public void setYear(int year) {
		this.year = year;
	}
}
