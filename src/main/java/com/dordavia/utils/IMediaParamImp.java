/*
 * Holds one media's filter choice as plain fields behind the FilterState getters and setters: an
 * id, an index, a lookup config and a filter type. clone gives a shallow copy, so both copies
 * share the same VisualFilterConfig object, and a change made to that config through one copy
 * shows in the other.
 */
package com.dordavia.utils;

import com.alvaza.models.VisualFilterConfig;

import e.y.editor.FilterState;

/**
 * The filter choice kept with one media (in its VideoOb tag).
 */
public class IMediaParamImp implements FilterState, Cloneable {
    private String filterId;
    private int filterIndex;
    private VisualFilterConfig lookupConfig;
    private int currentFilterType;

    @Override
    public String getFilterId() {
        return filterId;
    }

    @Override
    public void setFilterId(String id) {
        filterId = id;
    }

    @Override
    public int getFilterIndex() {
        return filterIndex;
    }

    @Override
    public void setFilterIndex(int index) {
        filterIndex = index;
    }

    @Override
    public VisualFilterConfig getLookupConfig() {
        return lookupConfig;
    }

    @Override
    public void setLookupConfig(VisualFilterConfig config) {
        lookupConfig = config;
    }

    @Override
    public int getCurrentFilterType() {
        return currentFilterType;
    }

    @Override
    public void setCurrentFilterType(int type) {
        currentFilterType = type;
    }

    @Override
    public IMediaParamImp clone() {
        try {
            return (IMediaParamImp) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen, because the class implements Cloneable and Object.clone
            // therefore succeeds; reaching it would mean that invariant was broken.
            throw new AssertionError(e);
        }
    }
}
