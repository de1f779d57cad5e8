/*
 * One page of entries plus the pointer used to fetch the next page.
 */
package com.cyneno.facts_pack.model;

import java.util.List;

import lombok.Data;

@Data
public class ToastsModel {
    private List<Competition> jokes;
    private int joke_pointer;
    private boolean isReaded;
}
