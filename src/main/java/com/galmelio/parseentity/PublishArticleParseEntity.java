/*
 * Describes an article to publish: title, category id and name, brand id and name, and a list of
 * detail content entries. Each accessor carries a fastjson @JSONField that names its JSON key
 * outright, so capitalised keys such as ArticleTitle are used both when the object is written to
 * JSON and when JSON is read into it. The full constructor fills every field in one step, and the
 * empty one allows filling through setters.
 */
package com.galmelio.parseentity;

import com.alibaba.fastjson.annotation.JSONField;
import com.galmelio.entity.ArticleDetailDataEntity;

import java.util.List;

public class PublishArticleParseEntity extends BaseParseentity {
    /// <summary>
    /// 文章标题
    /// </summary>
    private String ArticleTitle;
    /// <summary>
    /// 文章类别
    /// </summary>
    private String MainType;
    /// <summary>
    /// 类别名称
    /// </summary>
    private String MainTypeName;
    /// <summary>
    /// 品牌ID
    /// </summary>
    private int BrandId;
    /// <summary>
    /// 品牌名称
    /// </summary>
    private String BrandName;
    /// <summary>
    /// 文章详细内容
    /// </summary>
    private List<ArticleDetailDataEntity> ArticleDetailData;


    /**
     * Stores each argument as given, including the list reference, which is not copied; super()
     * runs the parent's no-argument constructor first.
     */
    public PublishArticleParseEntity(String articleTitle, String mainType,
                                     String mainTypeName, int brandId, String brandName,
                                     List<ArticleDetailDataEntity> articleDetailData) {
        super();
        ArticleTitle = articleTitle;
        MainType = mainType;
        MainTypeName = mainTypeName;
        BrandId = brandId;
        BrandName = brandName;
        ArticleDetailData = articleDetailData;
    }

    public PublishArticleParseEntity() {
        super();
    }

    /**
     * Without the name attribute, fastjson derives the key from the getter name, which gives
     * articleTitle; the annotation fixes it as ArticleTitle.
     */
    @JSONField(name="ArticleTitle")
    public String getArticleTitle() {
        return ArticleTitle;
    }

    /**
     * The setter carries the same name so that parsing reads the same key that writing produces.
     */
    @JSONField(name="ArticleTitle")
    public void setArticleTitle(String articleTitle) {
        ArticleTitle = articleTitle;
    }

    @JSONField(name="MainType")
    public String getMainType() {
        return MainType;
    }

    @JSONField(name="MainType")
    public void setMainType(String mainType) {
        MainType = mainType;
    }

    @JSONField(name="MainTypeName")
    public String getMainTypeName() {
        return MainTypeName;
    }

    @JSONField(name="MainTypeName")
    public void setMainTypeName(String mainTypeName) {
        MainTypeName = mainTypeName;
    }

    /**
     * BrandId is an int, so if parsing never calls this setter it stays at 0.
     */
    @JSONField(name="BrandId")
    public int getBrandId() {
        return BrandId;
    }

    @JSONField(name="BrandId")
    public void setBrandId(int brandId) {
        BrandId = brandId;
    }

    @JSONField(name="BrandName")
    public String getBrandName() {
        return BrandName;
    }

    @JSONField(name="BrandName")
    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    @JSONField(name="ArticleDetailData")
    public List<ArticleDetailDataEntity> getArticleDetailData() {
        return ArticleDetailData;
    }

    @JSONField(name="ArticleDetailData")
    public void setArticleDetailData(
            List<ArticleDetailDataEntity> articleDetailData) {
        ArticleDetailData = articleDetailData;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order; ArticleDetailData appears through the list's own
        // toString, or as null if it was never set.
        return "PublishArticleParseEntity [ArticleTitle=" + ArticleTitle
                + ", MainType=" + MainType + ", MainTypeName=" + MainTypeName
                + ", BrandId=" + BrandId + ", BrandName=" + BrandName
                + ", ArticleDetailData=" + ArticleDetailData + "]";
    }
}
