/*
 * Id, title and read flag of one category row; Lombok generates accessors.
 */
package com.cyneno.facts_pack.model;

import lombok.Data;

@Data
public class MysteriesTitleModel {

    private int id;
    private String mysterieTitle;
    private boolean isRead;
}
