package com.galtedex.trace.entity.task;

import java.io.Serializable;

/**
 * A task note of the add-entry screen's list; the screen only declares that list.
 */
public class TaskNoteEntity implements Serializable {

    private static final long serialVersionUID = 6120405213486101447L;
}
