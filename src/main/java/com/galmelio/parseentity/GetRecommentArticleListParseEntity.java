/*
 * Holds one page of recommended article results: page and record totals, a list of GroupListEntity
 * groups, a list of RecommendEntity items, one KnowEntity, and the Result flag with its Msg. It
 * can be built in one step by the seven-argument constructor or field by field after the empty
 * constructor. The two counts are stored as given and are not checked against the size of Data.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.GroupListEntity;
import com.galmelio.entity.KnowEntity;
import com.galmelio.entity.RecommendEntity;

import java.util.List;

/***
 *
 * <p>查询推荐文章的解析类</p>
 *
 *
 */
public class GetRecommentArticleListParseEntity extends BaseParseentity {
    private int PageCount;//总页数
    private int RecordCount;//总记录数
    private List<GroupListEntity> GroupList;
    private List<RecommendEntity> Data;
    private KnowEntity Know;//知多一点的大类

    public KnowEntity getKnow() {
        return Know;
    }

    public void setKnow(KnowEntity know) {
        Know = know;
    }

    private boolean Result;
    private String Msg;

    /**
     * Arguments map to fields in declaration order, except that Know comes in as lowercase know.
     * Swapping the two List arguments fails to compile because their element types differ, but
     * swapping PageCount and RecordCount would not.
     */
    public GetRecommentArticleListParseEntity(int PageCount, int RecordCount, List<GroupListEntity> GroupList, List<RecommendEntity> Data, KnowEntity know, boolean Result, String Msg) {
        this.PageCount = PageCount;
        this.RecordCount = RecordCount;
        this.GroupList = GroupList;
        this.Data = Data;
        this.Know = know;
        this.Result = Result;
        this.Msg = Msg;
    }

    public GetRecommentArticleListParseEntity() {
    }

    /**
     * A plain int that defaults to 0, so an empty result and a never-set value look the same.
     */
    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public void setRecordCount(int RecordCount) {
        this.RecordCount = RecordCount;
    }

    public List<GroupListEntity> getGroupList() {
        return GroupList;
    }

    public void setGroupList(List<GroupListEntity> GroupList) {
        this.GroupList = GroupList;
    }

    public List<RecommendEntity> getData() {
        return Data;
    }

    public void setData(List<RecommendEntity> Data) {
        this.Data = Data;
    }

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    @Override
    public String toString() {
        return "GetRecommentArticleListParseEntity [PageCount=" + PageCount
                + ", RecordCount=" + RecordCount + ", GroupList=" + GroupList
                + ", Data=" + Data + ", Know=" + Know + ", Result=" + Result
                + ", Msg=" + Msg + "]";
    }


}
