/*
 * Gathers the data shown for one product: the base info object, wholesale rows, two image lists,
 * colour and size data, supplier name and chat link, postage, gift, shop and favourite values,
 * logo, location, share link, agency, experience-store and after-sale objects, a buy flag with its
 * tip text, and a result flag and message. Fields are plain state reached only through getter and
 * setter pairs, with no logic between them. Only toString does more: it joins all 21 fields into
 * one line.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.AfterSaleServiceEntity;
import com.galmelio.entity.AgencyEntity;
import com.galmelio.entity.ExperienceEntity;
import com.galmelio.entity.ProductBaseInfo;
import com.galmelio.entity.ProductBaseInfoImage;
import com.galmelio.entity.ProductBaseInfoWholesale;
import com.galmelio.entity.ProductColorAndSize;

import java.util.List;

/**
 * No constructor is declared, so ints start at 0, postage at 0.0, result false, and every object,
 * list and string null. CanBuy therefore starts at 0, the value its own comment marks as
 * forbidding purchase.
 */
public class ProductDetailsParseEntity extends BaseParseentity {
    /// <summary>
    /// 商品基本信息实体
    /// </summary>
    private ProductBaseInfo productBaseInfoModel;
    /// <summary>
    /// 商品批发信息列表
    /// </summary>
    private List<ProductBaseInfoWholesale> productBaseInfoWholesaleList;
    /// <summary>
    /// 商品图片列表
    /// </summary>
    private List<ProductBaseInfoImage> productBaseInfoImageList;
    /// <summary>
    /// 商品颜色尺码
    /// </summary>
    private ProductColorAndSize productColorAndSizeModel;
    /// <summary>
    /// 小店供货商商品介绍
    /// </summary>
    private List<ProductBaseInfoImage> productBaseInfoImageList2;
    /// <summary>
    /// 供应商名称
    /// </summary>
    private String supplyUserName;
    /// <summary>
    /// 供应商Q聊接口
    /// </summary>
    private String bQQLink;
    /// <summary>
    /// 邮费
    /// </summary>
    private double postage;
    /// <summary>
    /// 是否赠送
    /// </summary>
    private int IsGift;
    /// <summary>
    /// 商家ID
    /// </summary>
    private int appShopId;
    /// <summary>
    /// 是否已经收藏
    /// </summary>
    private int isFocus;
    /**
     * msg and result carry the request outcome; result starts false and msg null until set.
     */
    private String msg;

    private boolean result;

    /**
     * Reads CanBuy, which is declared further down; Java lets a method use a field declared later
     * in the class body.
     */
    public int getCanBuy() {
        return CanBuy;
    }

    public void setCanBuy(int canBuy) {
        CanBuy = canBuy;
    }

    public String getBuyingTips() {
        return BuyingTips;
    }

    public void setBuyingTips(String buyingTips) {
        BuyingTips = buyingTips;
    }

    /**
     * Returns the stored AfterSaleServiceEntity reference, which is null until setAfterSaleService
     * runs.
     */
    public AfterSaleServiceEntity getAfterSaleService() {
        return AfterSaleService;
    }

    public void setAfterSaleService(AfterSaleServiceEntity afterSaleService) {
        AfterSaleService = afterSaleService;
    }

      /**
       * These fields are declared after some of their accessors; where they sit in the class body
       * does not change behaviour.
       */
      private String ImgLogoUrl;
    private String Location;
    private String ShareUrl;
    private AgencyEntity AgencyModel;
    //获得体验店实体
    private ExperienceEntity ExperienceModel;
    /// <summary>
    /// 售后服务实体
    /// </summary>
     private AfterSaleServiceEntity AfterSaleService;
    //商品是否可购买0禁止购买 大于0可以购买
    private int CanBuy;
    /// <summary>
    /// 允许购买提示语
    /// </summary>
    private String BuyingTips ;

    public String getImgLogoUrl() {
        return ImgLogoUrl;
    }

    public AgencyEntity getAgencyModel() {
        return AgencyModel;
    }

    public void setAgencyModel(AgencyEntity agencyModel) {
        AgencyModel = agencyModel;
    }

    public ExperienceEntity getExperienceModel() {
        return ExperienceModel;
    }

    public void setExperienceModel(ExperienceEntity experienceModel) {
        ExperienceModel = experienceModel;
    }

    public void setImgLogoUrl(String imgLogoUrl) {
        ImgLogoUrl = imgLogoUrl;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    /**
     * This second image list is kept apart from productBaseInfoImageList; the two are set and read
     * independently, and neither setter touches the other.
     */
    public List<ProductBaseInfoImage> getProductBaseInfoImageList2() {
        return productBaseInfoImageList2;
    }

    public void setProductBaseInfoImageList2(List<ProductBaseInfoImage> productBaseInfoImageList2) {
        this.productBaseInfoImageList2 = productBaseInfoImageList2;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getIsGift() {
        return IsGift;
    }

    public void setIsGift(int isGift) {
        IsGift = isGift;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSupplyUserName() {
        return supplyUserName;
    }

    public void setSupplyUserName(String supplyUserName) {
        this.supplyUserName = supplyUserName;
    }

    /**
     * The accessor pair is spelled getbQQLink/setbQQLink with a lowercase b, matching the field
     * name as written.
     */
    public String getbQQLink() {
        return bQQLink;
    }

    public void setbQQLink(String bQQLink) {
        this.bQQLink = bQQLink;
    }

    /**
     * postage is a double and passes through untouched, so 12.5 is stored and returned as 12.5
     * with no rounding.
     */
    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    /**
     * The shop id is an int here, while the order detail object keeps AppShopId as a String, so
     * comparing the two needs a conversion.
     */
    public int getAppShopId() {
        return appShopId;
    }

    public void setAppShopId(int appShopId) {
        this.appShopId = appShopId;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public ProductBaseInfo getProductBaseInfoModel() {
        return productBaseInfoModel;
    }

    public void setProductBaseInfoModel(ProductBaseInfo productBaseInfoModel) {
        this.productBaseInfoModel = productBaseInfoModel;
    }

    public List<ProductBaseInfoWholesale> getProductBaseInfoWholesaleList() {
        return productBaseInfoWholesaleList;
    }

    public void setProductBaseInfoWholesaleList(List<ProductBaseInfoWholesale> productBaseInfoWholesaleList) {
        this.productBaseInfoWholesaleList = productBaseInfoWholesaleList;
    }

    public List<ProductBaseInfoImage> getProductBaseInfoImageList() {
        return productBaseInfoImageList;
    }

    public void setProductBaseInfoImageList(List<ProductBaseInfoImage> productBaseInfoImageList) {
        this.productBaseInfoImageList = productBaseInfoImageList;
    }

    public ProductColorAndSize getProductColorAndSizeModel() {
        return productColorAndSizeModel;
    }

    public void setProductColorAndSizeModel(ProductColorAndSize productColorAndSizeModel) {
        this.productColorAndSizeModel = productColorAndSizeModel;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    @Override
    public String toString() {
        // Plain concatenation calls each nested object's and list's own toString and prints a null
        // reference as the word null. A default instance therefore shows supplyUserName=null, ...,
        // postage=0.0, appShopId=0, ..., CanBuy=0.
        return "ProductDetailsParseEntity [supplyUserName=" + supplyUserName
                + ", bQQLink=" + bQQLink + ", postage=" + postage
                + ", appShopId=" + appShopId + ", isFocus=" + isFocus
                + ", IsGift=" + IsGift + ", productBaseInfoModel="
                + productBaseInfoModel + ", productBaseInfoWholesaleList="
                + productBaseInfoWholesaleList + ", productBaseInfoImageList="
                + productBaseInfoImageList + ", productColorAndSizeModel="
                + productColorAndSizeModel + ", result=" + result + ", msg="
                + msg + ", productBaseInfoImageList2="
                + productBaseInfoImageList2 +", ImgLogoUrl="
                + ImgLogoUrl +", Location="
                + Location +", ShareUrl="
                + ShareUrl +", AgencyModel="
                + AgencyModel +", ExperienceModel="
                + ExperienceModel +", AfterSaleService="
                + AfterSaleService +", CanBuy="
                + CanBuy +", BuyingTips="
                + BuyingTips +"]";
    }


}
