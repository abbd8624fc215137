/*
 * One instance is made per position with the empty constructor and filled through the setters.
 * count starts at 0 and changes only through setCount.
 */
package com.dt.dhoom11.Pojo;

/**
 * In-memory counter for one player position while a team is picked: key is the position code,
 * name its tab title, count how many selected players have that role. Never parsed from JSON.
 */
public class PlayerCounters_adapter {

    /**
     * Both are null until setKey and setName are called.
     */
    String key, name;
    /**
     * min and max are copied from the position; nothing reads them back.
     */
    int count, min, max;

    /**
     * Starts with a null key and name and all counts at zero. Every value is then set through a
     * setter.
     */
    public PlayerCounters_adapter() {
    }

    public int getCount() {
        return count;
    }

    /**
     * Stores the value as given. Nothing here clamps it to a range.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
