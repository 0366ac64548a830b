package com.garralin.landteam.landcloud.model.lzgdjf.dto;

public class XfjbDeleteDTO {
	//ids:'5,4,3',
	protected String ids;
	//xzqdm:'320501'
	protected String xzqdm;
    /**
     * Boxed, unlike int, so a request without a level leaves it null, and unboxing it then throws
     * NullPointerException.
     */
    protected Integer userLevel;
	/**
	* get
	* @return ids
	*/
    public String getIds() {
        return ids;
    }

	/**   
	 * set
	 * @param ids
	 */
    public void setIds(String ids) {
        this.ids = ids;
    }

	/**
	* get
	* @return xzqdm
	*/
    public String getXzqdm() {
        return xzqdm;
    }

	/**   
	 * set
	 * @param xzqdm
	 */
    public void setXzqdm(String xzqdm) {
        this.xzqdm = xzqdm;
    }
    
    public Integer getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(Integer userLevel) {
        this.userLevel = userLevel;
    }
}
