/*
 * Serializable record of one verb's forms, translation, example and tags, plus a current and a
 * target count that VerbStore.findVerb compares. VerbStore writes whole lists of it with Java
 * serialization, so every field must stay serializable. No serialVersionUID is declared, so
 * changing the fields changes the default one; previously saved lists then fail to load, and the
 * store starts empty.
 */
package com.jalrora.irverb.apps;

import java.io.Serializable;
import java.util.ArrayList;

public class Verb implements Serializable {

    private int verbId;
    private ArrayList<String> tags;
    private int targetCount;
    private int currentCount;
    private String infinitive;
    private String pastSimple;
    private String pastParticiple;
    private String translation;
    private String example;

    public int getVerbId() {
        return verbId;
    }

    public void setVerbId(int id) {
        this.verbId = id;
    }

    /**
     * The tag list is created on the first add, so it stays null for a verb with no tags.
     */
    public void addTag(String tag) {
        if(tags == null)
            tags = new ArrayList<String>();
        tags.add(tag);
    }

    public int getTargetCount() {
        return targetCount;
    }

    public void setTargetCount(int count) {
        this.targetCount = count;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int count) {
        this.currentCount = count;
    }

    public String getInfinitive() {
        return infinitive;
    }

    public void setInfinitive(String infinitive) {
        this.infinitive = infinitive;
    }

    public String getPastSimple() {
        return pastSimple;
    }

    public void setPastSimple(String pastSimple) {
        this.pastSimple = pastSimple;
    }

    public String getPastParticiple() {
        return pastParticiple;
    }

    public void setPastParticiple(String pastParticiple) {
        this.pastParticiple = pastParticiple;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }
}
