/*
 * Holds one page of tasks together with page and record counts, Result, Msg, and attached Know and
 * Help objects. It is filled either all at once through the seven-argument constructor, or built
 * empty and filled through setters. Nothing links PageCount to RecordCount or to the size of the
 * list, so keeping them consistent is up to whoever sets them.
 */
package com.galmelio.parseentity;

import com.galmelio.entity.HelpEntity;
import com.galmelio.entity.KnowEntity;
import com.galmelio.entity.TaskListEntity;

import java.util.List;

public class TaskListShowParseEntity extends BaseParseentity {
	/**
	 * 返回的列表
	 */
	private List<TaskListEntity> TaskList ;
	/**
	 * 页数
	 */
	private int PageCount;
	/**
	 * 总数
	 */
	private int RecordCount;
	/**
	 * 结果
	 */
	private boolean Result;
	/**
	 * 消息
	 */
	private String Msg;
	private KnowEntity Know;
	private HelpEntity Help;

	/**
	 * Arguments map one to one onto the fields in declared order. Counts of 0 and a null list are
	 * stored as given.
	 */
	public TaskListShowParseEntity(List<TaskListEntity> taskList, int pageCount, int recordCount,
			boolean result, String msg, KnowEntity know, HelpEntity help) {
		super();
		TaskList = taskList;
		PageCount = pageCount;
		RecordCount = recordCount;
		Result = result;
		Msg = msg;
		Know = know;
		Help = help;
	}
	/**
	 * Counts start at 0, Result at false, and every reference at null.
	 */
	public TaskListShowParseEntity() {
		super();
	}
	public List<TaskListEntity> getTaskList() {
		return TaskList;
	}
	public void setTaskList(List<TaskListEntity> taskList) {
		this.TaskList = taskList;
	}
	public int getPageCount() {
		return PageCount;
	}
	public void setPageCount(int pageCount) {
		PageCount = pageCount;
	}
	public int getRecordCount() {
		return RecordCount;
	}
	public void setRecordCount(int recordCount) {
		RecordCount = recordCount;
	}
	public boolean isResult() {
		return Result;
	}
	public void setResult(boolean result) {
		Result = result;
	}
	public String getMsg() {
		return Msg;
	}
	public void setMsg(String msg) {
		Msg = msg;
	}
	public KnowEntity getKnow() {
		return Know;
	}
	public void setKnow(KnowEntity know) {
		this.Know = know;
	}
	public HelpEntity getHelp() {
		return Help;
	}
	public void setHelp(HelpEntity help) {
		this.Help = help;
	}
	/**
	 * Only Msg is quoted. The task list, Know and Help print through their own toString, so null
	 * values show as null.
	 */
	@Override
	public String toString() {
		return "TaskListShowParseEntity{" +
				"TaskList=" + TaskList +
				", PageCount=" + PageCount +
				", RecordCount=" + RecordCount +
				", Result=" + Result +
				", Msg='" + Msg + '\'' +
				", Know=" + Know +
				", Help=" + Help +
				'}';
	}
}
