/*
 * Gathers the outcome of one query into a single object: one CloudQueryResultPair per kind of
 * analysis, two lists of historical land-class and image results, the CloudQuery record itself,
 * and previous/next strings for stepping between results. Every pair and both lists start as fresh
 * empty objects, so a reader can call any of their getters without a null check until a setter
 * replaces one with null. Getters return the live objects, so adding to a returned list changes
 * this result.
 */
package com.garralin.landteam.cloudquery.model.pub.dto;

import com.garralin.landteam.cloudquery.model.pub.entity.CloudQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no logic of its own; its getters and setters store and return references without copying
 * them.
 */
public class CloudQueryResult {

    //地类
    private CloudQueryResultPair landType_Analyze = new CloudQueryResultPair();

    //权属
    private CloudQueryResultPair ownership_Analyze = new CloudQueryResultPair();

    //        PrimeFarm_Analyze
    private CloudQueryResultPair primeFarm_Analyze = new CloudQueryResultPair();

    //        Plan_Analyze
    private CloudQueryResultPair plan_Analyze = new CloudQueryResultPair();

    //       Spba_Analyze
    private CloudQueryResultPair spba_Analyze = new CloudQueryResultPair();

    //        NatureReserve_Analyze
    private CloudQueryResultPair  natureReserve_Analyze = new CloudQueryResultPair();

    //        Aggregate_Analyze
    private CloudQueryResultPair aggregate_Analyze = new CloudQueryResultPair();

    //地力
    private CloudQueryResultPair landGrade_Analyze = new CloudQueryResultPair();


    //        LandType_Analyze_History
    private List<CloudQueryResultPair> landType_Analyze_History = new ArrayList<>();

    //        Image_Analyze
    private CloudQueryResultPair image_Analyze = new CloudQueryResultPair();

    //        Image_Analyze_History
    private List<CloudQueryResultPair> image_Analyze_History = new ArrayList<>();

    /**
     * Links to neighbouring results for paging. They start as null, and nothing in this class
     * fills them.
     */
    private String previous;

    private String next;

    /**
     * The stored query this result belongs to. Unlike the analysis fields it has no default, so it
     * stays null until setData is called.
     */
    private CloudQuery data;

    public CloudQueryResultPair getLandType_Analyze() {
        return landType_Analyze;
    }

    /**
     * Replacing a pair discards the default empty one, and passing null leaves this analysis slot
     * null for later readers.
     */
    public void setLandType_Analyze(CloudQueryResultPair landType_Analyze) {
        this.landType_Analyze = landType_Analyze;
    }

    public CloudQueryResultPair getOwnership_Analyze() {
        return ownership_Analyze;
    }

    public CloudQueryResultPair getLandGrade_Analyze() {
        return landGrade_Analyze;
    }

    public void setLandGrade_Analyze(CloudQueryResultPair landGrade_Analyze) {
        this.landGrade_Analyze = landGrade_Analyze;
    }

    public void setOwnership_Analyze(CloudQueryResultPair ownership_Analyze) {
        this.ownership_Analyze = ownership_Analyze;
    }

    public CloudQueryResultPair getPrimeFarm_Analyze() {
        return primeFarm_Analyze;
    }

    public void setPrimeFarm_Analyze(CloudQueryResultPair primeFarm_Analyze) {
        this.primeFarm_Analyze = primeFarm_Analyze;
    }

    public CloudQueryResultPair getPlan_Analyze() {
        return plan_Analyze;
    }

    public void setPlan_Analyze(CloudQueryResultPair plan_Analyze) {
        this.plan_Analyze = plan_Analyze;
    }

    public CloudQueryResultPair getSpba_Analyze() {
        return spba_Analyze;
    }

    public void setSpba_Analyze(CloudQueryResultPair spba_Analyze) {
        this.spba_Analyze = spba_Analyze;
    }

    public CloudQueryResultPair getNatureReserve_Analyze() {
        return natureReserve_Analyze;
    }

    public void setNatureReserve_Analyze(CloudQueryResultPair natureReserve_Analyze) {
        this.natureReserve_Analyze = natureReserve_Analyze;
    }

    public CloudQueryResultPair getAggregate_Analyze() {
        return aggregate_Analyze;
    }

    public void setAggregate_Analyze(CloudQueryResultPair aggregate_Analyze) {
        this.aggregate_Analyze = aggregate_Analyze;
    }

    /**
     * Returns the list itself rather than a copy, so callers can append history entries in place.
     */
    public List<CloudQueryResultPair> getLandType_Analyze_History() {
        return landType_Analyze_History;
    }

    /**
     * Accepts null, which undoes the empty-list default, so later reads of this list return null.
     */
    public void setLandType_Analyze_History(List<CloudQueryResultPair> landType_Analyze_History) {
        this.landType_Analyze_History = landType_Analyze_History;
    }

    public CloudQueryResultPair getImage_Analyze() {
        return image_Analyze;
    }

    public void setImage_Analyze(CloudQueryResultPair image_Analyze) {
        this.image_Analyze = image_Analyze;
    }

    public List<CloudQueryResultPair> getImage_Analyze_History() {
        return image_Analyze_History;
    }

    public void setImage_Analyze_History(List<CloudQueryResultPair> image_Analyze_History) {
        this.image_Analyze_History = image_Analyze_History;
    }


    public String getPrevious() {
        return previous;
    }

    public void setPrevious(String previous) {
        this.previous = previous;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public CloudQuery getData() {
        return data;
    }

    public void setData(CloudQuery data) {
        this.data = data;
    }
}
