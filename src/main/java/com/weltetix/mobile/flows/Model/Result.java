/*
 * Holds one entry of a response, linking a case, milestone, step and task with a title,
 * description, status and index. It also carries flags for phone verification, email verification
 * and approval. Every field is public and has a getter and setter that pass values through
 * unchanged, so direct field access and the accessors are interchangeable. With no declared
 * constructor, object fields start null and int fields start at 0.
 */
package com.weltetix.mobile.flows.Model;

import java.util.ArrayList;

/**
 * Serves as the element type of MilestonesModel's result list.
 */
public class Result {
    public String id;
    public String mileStoneId;
    public String title;
    public String caseId;
    public String description;
    /**
     * An int, so a missing status reads as 0 and cannot be told apart from an explicit 0.
     */
    public int status;
    public String next;
    public String translation;
    /**
     * Held as a plain String; nothing here parses it.
     */
    public String json;
    public Step step;
    public Task task;
    public MileStone mileStone;
    /**
     * May be null; getFieldDataList returns this same list, so edits made through it change this
     * result.
     */
    public ArrayList<FieldDataList> fieldDataList;
    /**
     * The three needs fields are boxed Booleans, so null means absent; unboxing one into a boolean
     * while it is null throws NullPointerException, so test with Boolean.TRUE.equals(...).
     */
    public Boolean needsPhoneVerification;
    /**
     * Untyped, so callers must check its runtime type before casting.
     */
    public Object otp;
    public Boolean needsEmailVerification;
    /**
     * An int like status, so an absent index reads as 0.
     */
    public int index;
    public Boolean needsApproval;

    public String getCaseId() {
        return caseId;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<FieldDataList> getFieldDataList() {
        return fieldDataList;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getJson() {
        return json;
    }

    public MileStone getMileStone() {
        return mileStone;
    }

    public String getMileStoneId() {
        return mileStoneId;
    }

    /**
     * May return null; see the note on the needs fields before unboxing.
     */
    public Boolean getNeedsApproval() {
        return needsApproval;
    }

    public Boolean getNeedsEmailVerification() {
        return needsEmailVerification;
    }

    public Boolean getNeedsPhoneVerification() {
        return needsPhoneVerification;
    }

    public String getNext() {
        return next;
    }

    public Object getOtp() {
        return otp;
    }

    public int getStatus() {
        return status;
    }

    public Step getStep() {
        return step;
    }

    public Task getTask() {
        return task;
    }

    public String getTitle() {
        return title;
    }

    public String getTranslation() {
        return translation;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFieldDataList(ArrayList<FieldDataList> fieldDataList) {
        this.fieldDataList = fieldDataList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setMileStone(MileStone mileStone) {
        this.mileStone = mileStone;
    }

    public void setMileStoneId(String mileStoneId) {
        this.mileStoneId = mileStoneId;
    }

    public void setNeedsApproval(Boolean needsApproval) {
        this.needsApproval = needsApproval;
    }

    public void setNeedsEmailVerification(Boolean needsEmailVerification) {
        this.needsEmailVerification = needsEmailVerification;
    }

    public void setNeedsPhoneVerification(Boolean needsPhoneVerification) {
        this.needsPhoneVerification = needsPhoneVerification;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public void setOtp(Object otp) {
        this.otp = otp;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStep(Step step) {
        this.step = step;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }
}
