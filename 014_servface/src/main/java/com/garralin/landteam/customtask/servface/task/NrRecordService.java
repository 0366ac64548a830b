/*
 * A single execute step over a TaskRecord that returns a String and may throw IOException or an
 * OpenGIS FactoryException.
 */
package com.garralin.landteam.customtask.servface.task;

import com.garralin.landteam.customtask.pub.entity.TaskRecord;

import java.io.IOException;

import org.opengis.referencing.FactoryException;

public interface NrRecordService {
    String execute(TaskRecord record) throws IOException, FactoryException;
}
