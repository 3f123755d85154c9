/*
 * Reordering the constants changes which mode a stored ordinal selects.
 */
package com.evlevio.photopickerHorizon;

/**
 * The pickers read the ordinal under "select_count_mode": 0 single, 1 multi.
 */
public enum SelectMode {
    SINGLE, MULTI
}
