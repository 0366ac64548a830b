/*
 * Extends AppMediaCopyDto with two display strings derived from the inherited time field, which
 * formatYearMonth reads as epoch milliseconds.
 */
package com.garralin.landteam.landcloud.model.resultshare;

import com.garralin.landteam.customtask.resultshare.pub.dto.AppMediaCopyDto;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

@Data
public class AppMediaCopyDto2 extends AppMediaCopyDto {

    private String yearMonth;

    private String pssj;

    /**
     * Unless set directly, both fields stay null until this runs. A null or empty time yields
     * empty strings, non-numeric text throws NumberFormatException, and formatting uses the JVM
     * default time zone.
     */
    public void formatYearMonth(){
        if (StringUtils.isNotEmpty(time)) {
            Long timeLong = Long.parseLong(time);
            Timestamp timestamp = new Timestamp(timeLong);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            this.yearMonth = sdf.format(timestamp);
            this.pssj = sdf2.format(timestamp);
        } else {
            this.yearMonth = "";
            this.pssj = "";
        }

    }
}
