package com.galmelio.parseentity;

/**
 * Adds only an int PageCount, which is 0 until set, to the members of
 * GetAppShopMemberInfoByLIdNoPageParseEntity.
 */
public class GetAppShopMemberInfoListParseEntity extends GetAppShopMemberInfoByLIdNoPageParseEntity {

	private int PageCount;

	public int getPageCount() {
		return PageCount;
	}

	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}
}
