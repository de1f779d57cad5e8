/*
 * One entry's text, title, id and flags; Lombok @Data generates its accessors.
 */
package com.cyneno.facts_pack.model;

import lombok.Data;

@Data
public class Competition {

    private String competition;
    private String title;
    private int id;
    private boolean isFavorite;
    private boolean isRead;
}
