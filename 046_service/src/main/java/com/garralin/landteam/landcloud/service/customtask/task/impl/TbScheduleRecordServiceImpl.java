/*
 * Keeps schedule sessions. startScheduleRecord saves a record and a linked target and returns the
 * record id, and endScheduleRecord later closes that record by id. A record moves from status "1"
 * at start to "2" at end, and each target points back to its record through its link id. The list
 * methods read records and targets back, filling targets with sender and receiver from their
 * records. Two search methods use raw SQL through jdbcTemplate to find users and drones whose
 * newest position in the last five minutes lies within a radius of a given shape, and return one
 * page plus a total count.
 */
package com.garralin.landteam.landcloud.service.customtask.task.impl;

import com.garralin.landteam.landcloud.common.util.geometry.WKTUtil;
import com.garralin.landteam.landcloud.core.model.base.entity.AppMedia;
import com.garralin.landteam.landcloud.core.model.user.entity.LandUser;
import com.garralin.landteam.landcloud.core.repository.base.AppMediaRepository;
import com.garralin.landteam.landcloud.core.repository.user.LandUserRepository;
import com.garralin.landteam.landcloud.core.servface.region.RegionService;
import com.garralin.landteam.landcloud.model.pub.entity.TbScheduleRecord;
import com.garralin.landteam.landcloud.model.pub.entity.TbScheduleTarget;
import com.garralin.landteam.landcloud.repository.pub.TbScheduleRecordRepository;
import com.garralin.landteam.landcloud.repository.pub.TbScheduleTargetRepository;
import com.garralin.landteam.landcloud.servface.customtask.task.TbScheduleRecordService;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.ParseException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class TbScheduleRecordServiceImpl implements TbScheduleRecordService {

    /**
     * Stores and reads schedule records by their FId, and the start, end and target-list methods
     * all go through it.
     */
    @Autowired
    private TbScheduleRecordRepository tbScheduleRecordRepository;
    @Autowired
    private TbScheduleTargetRepository tbScheduleTargetRepository;
    @Autowired
    private AppMediaRepository appMediaRepository;

    /**
     * Used only by the two nearby searches, which build their SQL by hand instead of calling
     * repository methods.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    LandUserRepository landUserRepository;

    /**
     * Turns tbLocation codes into region names, tried at up to three lengths.
     */
    @Autowired
    RegionService regionService;

    /**
     * Picks a repository overload by which filters are present. Type chooses between the typed and
     * untyped families, then the call uses both dates, the start date only, or neither. An endTime
     * with no startTime is dropped: for example, a blank type, null start and set end calls
     * getScheduleRecordList(content) alone.
     */
    public List<TbScheduleRecord> getScheduleRecordList(String type, String content, Date startTime, Date endTime) {
        if (StringUtils.isNotBlank(type)) {
            if (Objects.nonNull(startTime) && Objects.nonNull(endTime)) {
                return tbScheduleRecordRepository.getScheduleRecordList(type, content, startTime, endTime);
            } else if (Objects.nonNull(startTime)) {
                return tbScheduleRecordRepository.getScheduleRecordList(type, content, startTime);
            }else {
                return tbScheduleRecordRepository.getScheduleRecordList(type, content);
            }
        } else {
            if (Objects.nonNull(startTime) && Objects.nonNull(endTime)) {
                return tbScheduleRecordRepository.getScheduleRecordList(content, startTime, endTime);
            } else if (Objects.nonNull(startTime)) {
                return tbScheduleRecordRepository.getScheduleRecordList(content, startTime);
            }else {
                return tbScheduleRecordRepository.getScheduleRecordList(content);
            }
        }
    }

    /** The picture of a record without media of its own (project.scheduleDefaultLogo). */
    @Value("${project.scheduleDefaultLogo}")
    private String defaultLogo;

    /**
     * Saves a new record and then one target pointing to it, and returns the record's generated
     * id, which a caller later passes to endScheduleRecord. userId must not be null, because its
     * toString is stored as the sender id.
     */
    public String startScheduleRecord(String type, String deviceType, Long userId, String taskId, String tbId, String tbbh, String tbLocation, String receiver) {

        TbScheduleRecord tbScheduleRecord = new TbScheduleRecord();
        String fId = UUID.randomUUID().toString();
        tbScheduleRecord.setFId(fId);
        tbScheduleRecord.setFType(type);
        // Only type "1" looks up media for tbId and uses the first item's server path. Every other
        // case uses the default picture.
        if ("1".equals(type)) {
            List<AppMedia> appMedia = appMediaRepository.queryByGid(tbId);
            if (appMedia == null || CollectionUtils.isEmpty(appMedia)) {
                tbScheduleRecord.setFLogo(defaultLogo);
            } else {
                tbScheduleRecord.setFLogo(appMedia.get(0).getServerpath());
            }
        } else {
            tbScheduleRecord.setFLogo(defaultLogo);
        }
        // The sender's display name is copied onto the record at start, not looked up again later.
        LandUser landUser = landUserRepository.queryUserById(userId);
        tbScheduleRecord.setFSender(landUser.getName());
        tbScheduleRecord.setFReceiver(receiver);
        
        // For device type "1" the receiver string also serves as the receiver user id; other
        // device types leave that field unset.
        if ("1".equals(deviceType)) {
            tbScheduleRecord.setFReceiverUserId(receiver);
        }
        String name = "";
        // Region lookup falls back from the full code to its first 9 characters, then to its first
        // 6. For example, "123456789012" tries "123456789" and then "123456". A shorter code is
        // cut only as far as its own length allows. If all lookups fail, the
        // name is the fixed default city.
        if (StringUtils.isNotBlank(tbLocation)) {
            name = regionService.getName(tbLocation);
            if (StringUtils.isBlank(name)) {
                String substring = StringUtils.left(tbLocation, 9);
                name = regionService.getName(substring);
            }
            if (StringUtils.isBlank(name)) {
                String substring = StringUtils.left(tbLocation, 6);
                name = regionService.getName(substring);
            }
            if (StringUtils.isBlank(name)) {
                name = "重庆市";
            }
        } else {
            name = "重庆市";
        }
        tbScheduleRecord.setFStartTime(new Timestamp(new Date().getTime()));
        tbScheduleRecord.setFDeviceType(deviceType);
        // Status "1" marks an open session, and endScheduleRecord moves it to "2".
        tbScheduleRecord.setFStatus("1");
        tbScheduleRecord.setFSendUserId(userId.toString());
        tbScheduleRecordRepository.save(tbScheduleRecord);

        TbScheduleTarget tbScheduleTarget = new TbScheduleTarget();
        tbScheduleTarget.setFId(UUID.randomUUID().toString());
        tbScheduleTarget.setFType(type);
        // The target's link id is the fId generated above, which is how getScheduleTargetList
        // finds this record again.
        tbScheduleTarget.setFLinkid(fId);
        tbScheduleTarget.setFTaskId(taskId);
        tbScheduleTarget.setFTbid(tbId);
        // The resolved region name is stored on the target, not on the record.
        tbScheduleTarget.setFLocation(name);
        tbScheduleTarget.setFTbbh(tbbh);
        tbScheduleTarget.setFCreateTime(new Timestamp(new Date().getTime()));
        tbScheduleTargetRepository.save(tbScheduleTarget);

        return tbScheduleRecord.getFId();
    }

    /**
     * Loads the record by id, and Optional.get throws NoSuchElementException when no record has
     * that id. So the method returns true whenever it completes.
     */
    public boolean endScheduleRecord(String scheduleId, String channelId, String state, String receiver) {
        TbScheduleRecord tbScheduleRecord = tbScheduleRecordRepository.findById(scheduleId).get();
        String deviceType = tbScheduleRecord.getFDeviceType();
        // For device type "1", a receiver given at end only fills a blank one; a receiver set at
        // start is kept.
        if ("1".equals(deviceType) && StringUtils.isBlank(tbScheduleRecord.getFReceiver())) {
            tbScheduleRecord.setFReceiver(receiver);
        }
        tbScheduleRecord.setFChannelId(channelId);
        tbScheduleRecord.setFState(state);
        tbScheduleRecord.setFEndTime(new Timestamp(new Date().getTime()));
        // Closing sets status "2" and the end time. Calling this again on the same id overwrites
        // the channel, state and end time.
        tbScheduleRecord.setFStatus("2");
        tbScheduleRecordRepository.save(tbScheduleRecord);
        return true;
    }

    /**
     * Finds users whose newest device track from the last five minutes lies inside wkt buffered by
     * radius. It returns one page of them under "userList" and the total match count under
     * "userCount". radius must not be null, because it is unboxed for the multiplication.
     */
    public Map<String, Object> getNearUserList(String wkt, Integer radius, int page, int rows, String filter, String type) throws ParseException {
        Geometry geo = WKTUtil.wktToGeom(wkt);
        // Worked example: a radius of 1000 gives a buffer distance of about 0.009 in the
        // geometry's coordinate units.
        double degree = radius * 0.0000089992800575;
        Geometry geometry = geo.buffer(degree);
        //时间五分钟前
        Calendar beforeTime = Calendar.getInstance();
        beforeTime.add(Calendar.MINUTE, -5);// 5分钟之前的时间
        Date beforeD = beforeTime.getTime();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The cut-off is formatted in the JVM's default time zone and embedded as a literal in
        // both queries.
        String before = sf.format(beforeD);

        // The tem block keeps each user's latest update time after the cut-off. Joining back on
        // that time keeps the newest track row per user. st_contains then tests the point built
        // from that row's lon and lat against the buffered shape.
        String sql = "with tem  as(\n" +
                "SELECT max(f_updatetime) f_updatetime,f_userid FROM tb_devicetrack where f_updatetime > '" + before + "' group by f_userid\n" +
                ")\n" +
                " select u.f_userid userId,u.f_username userName,u.f_rname rname,u.f_phonemobile phone, de.f_lon lon,de.f_lat lat, ty.f_accid as accid, ty.f_token  as token " +
                " from tb_devicetrack de " +
                " inner join tbsys_user u on de.f_userid = u.f_userid " +
                "  inner join tem on  tem.f_userid = u.f_userid " +
                "  inner join tb_yxuser2 ty on u.f_userid = ty.f_id " +
                " where de.f_updatetime = tem.f_updatetime " +
                " and st_contains(st_geometryfromtext('" + WKTUtil.geomToWkt(geometry) + "'),\n" +
                " st_geometryfromtext('POINT('||de.f_lon||' '||de.f_lat||')' ))";
        // Uses the same filters and joins without paging, so the count covers all pages.
        String countsql = "with tem  as(\n" +
                "SELECT max(f_updatetime) f_updatetime,f_userid FROM tb_devicetrack where f_updatetime > '" + before + "' group by f_userid\n" +
                ")\n" +
                "select count(1) " +
                " from tb_devicetrack de " +
                " inner join tbsys_user u on de.f_userid = u.f_userid " +
                "  inner join tem on  tem.f_userid = u.f_userid " +
                "  inner join tb_yxuser2 ty on u.f_userid = ty.f_id " +
                " where de.f_updatetime = tem.f_updatetime and st_contains(st_geometryfromtext('" + WKTUtil.geomToWkt(geometry) + "'),\n" +
                "st_geometryfromtext('POINT('||de.f_lon||' '||de.f_lat||')' ))";
        // Pages count from 1: for example, page 3 with rows 10 appends limit 10 offset 20.
        sql += " limit " + rows + " offset " + (page - 1) * rows;
        List<Map<String, Object>> userList = jdbcTemplate.queryForList(sql);
        Long userCount = jdbcTemplate.queryForObject(countsql, Long.class);

        // Each phone value is replaced by its string form, and null stays null.
        for (Map<String, Object> map : userList) {
            map.put("phone", map.get("phone") != null ? map.get("phone").toString() : null);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("userList", userList);
        map.put("userCount", userCount);

        return map;
    }

    /**
     * Follows getNearUserList, but for drones: it takes the newest track per f_sn in the last five
     * minutes, joined to its live channel. The result reuses the "userList" and "userCount" keys.
     */
    public Map<String, Object> getNearDroneList(String wkt, Integer radius, int page, int rows, String filter, String type) throws ParseException {
        Geometry geo = WKTUtil.wktToGeom(wkt);
        double degree = radius * 0.0000089992800575;
        Geometry geometry = geo.buffer(degree);
        //时间五分钟前
        Calendar beforeTime = Calendar.getInstance();
        beforeTime.add(Calendar.MINUTE, -5);// 5分钟之前的时间
        Date beforeD = beforeTime.getTime();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String before = sf.format(beforeD);

        // row_number, ordered by update time descending within each f_sn and filtered to 1, keeps
        // the latest track per device.
        String sql = "with tem as(\n" +
                "\tselect t.* from (\n" +
                "\t\tselect tdd.*, row_number() over (partition by tdd.f_sn order by tdd.f_updatetime desc)  from tb_drone_devicetrack tdd where tdd.f_updatetime > '" + before + "'\n" +
                "\t) t where t.row_number = 1) select * from tb_drone_live_channel tdlc \n" +
                "inner join tem on tdlc.f_sn = tem.f_sn \n" +
                "where st_contains(st_geometryfromtext('" + WKTUtil.geomToWkt(geometry) + "'),  st_geometryfromtext('POINT('|| tem.f_lon ||' '|| tem.f_lat ||')' ))";
        String countsql = "with tem as(\n" +
                "\tselect t.* from (\n" +
                "\t\tselect tdd.*, row_number() over (partition by tdd.f_sn order by tdd.f_updatetime desc)  from tb_drone_devicetrack tdd where tdd.f_updatetime > '" + before + "'\n" +
                "\t) t where t.row_number = 1) select count(*) from tb_drone_live_channel tdlc \n" +
                "inner join tem on tdlc.f_sn = tem.f_sn \n" +
                "where st_contains(st_geometryfromtext('" + WKTUtil.geomToWkt(geometry) + "'),  st_geometryfromtext('POINT('|| tem.f_lon ||' '|| tem.f_lat ||')' ))";
        // Paging matches getNearUserList, with the offset at (page - 1) * rows.
        sql += " limit " + rows + " offset " + (page - 1) * rows;
        List<Map<String, Object>> userList = jdbcTemplate.queryForList(sql);
        Long userCount = jdbcTemplate.queryForObject(countsql, Long.class);

        Map<String, Object> map = new HashMap<>();
        map.put("userList", userList);
        map.put("userCount", userCount);

        return map;
    }

    /**
     * Fills each target's sender and receiver from its linked record, with one findById per
     * target. A target whose link id matches no record makes get throw NoSuchElementException.
     */
    public List<TbScheduleTarget> getScheduleTargetList(String type, String taskId, String tbId) {
        List<TbScheduleTarget> all = tbScheduleTargetRepository.getScheduleTargetList(type, taskId, tbId);
        for (TbScheduleTarget tbScheduleTarget : all) {
            TbScheduleRecord tbScheduleRecord = tbScheduleRecordRepository.findById(tbScheduleTarget.getFLinkid()).get();
            tbScheduleTarget.setFScheduleSender(tbScheduleRecord.getFSender());
            tbScheduleTarget.setFScheduleReceiver(tbScheduleRecord.getFReceiver());
        }
        return all;
    }

    /**
     * Finds records by the channel id that endScheduleRecord stores.
     */
    public List<TbScheduleRecord> getScheduleRecordByChannelId(String channelId) {
        return tbScheduleRecordRepository.findByChannelId(channelId);
    }
}
