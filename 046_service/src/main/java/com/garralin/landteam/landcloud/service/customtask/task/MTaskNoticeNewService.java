/*
 * Stores and reads task notices for users: topic subscriptions held per user, notices published on
 * a topic, and notices sent straight to one user. Writes go through the three repositories, while
 * the region-aware read builds native SQL for JdbcTemplate and copies each column map into a
 * TaskNoticeNewDTO. Topics built here have the form "tsk|" plus the biz id, with "|" and a region
 * code appended for region topics, and subscription rows join notice rows on that exact text.
 * Every public method runs in the class-level transaction, which rolls back on any exception that
 * escapes.
 */
package com.garralin.landteam.landcloud.service.customtask.task;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.garralin.landteam.customtask.pub.dto.TaskNoticeNewDTO;
import com.garralin.landteam.customtask.pub.entity.TaskNoticeNew;
import com.garralin.landteam.customtask.pub.entity.TaskNoticeSubscribe;
import com.garralin.landteam.customtask.pub.entity.TaskNoticeUserNew;
import com.garralin.landteam.customtask.repository.task.TaskNoticeNewRepository;
import com.garralin.landteam.customtask.repository.task.TaskNoticeSubscribeRepository;
import com.garralin.landteam.customtask.repository.task.TaskNoticeUserNewRepository;
import com.garralin.landteam.landcloud.servface.pub.MITaskNoticeNewService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class MTaskNoticeNewService implements MITaskNoticeNewService {
    @Autowired
    TaskNoticeSubscribeRepository taskNoticeSubscribeRepository;
    @Autowired
	TaskNoticeNewRepository taskNoticeNewRepository;
    @Autowired
	TaskNoticeUserNewRepository taskNoticeUserNewRepository;
	
	@Autowired
	JdbcTemplate jdbcTemplate;

	@Override
    public void addSubscribe(String userId, String topic) {
        // The lookup before the save means this path adds no second row for the same user and
        // topic; a failure is only printed, so the call returns normally and nothing escapes to
        // trigger the rollback.
        try {
            List<TaskNoticeSubscribe> taskNoticeSubscribeByUseridAndTopic = taskNoticeSubscribeRepository.getTaskNoticeSubscribeByUseridAndTopic(userId,topic);
            if (taskNoticeSubscribeByUseridAndTopic == null || taskNoticeSubscribeByUseridAndTopic.size() < 1){
                TaskNoticeSubscribe taskNoticeSubscribe = new TaskNoticeSubscribe();
                // A fresh random UUID is the key, and the subscribe date is the current time.
                taskNoticeSubscribe.setId(UUID.randomUUID().toString());
                taskNoticeSubscribe.setUserid(userId);
                taskNoticeSubscribe.setTopic(topic);
                taskNoticeSubscribe.setDate(new Date());
                taskNoticeSubscribeRepository.save(taskNoticeSubscribe);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	// 批量添加订阅信息
	@Override
	public void addSubscribe(List<TaskNoticeSubscribe> subscribeList) {
		// Unlike the single-subscription path, no duplicate check happens here; every element is
		// saved as given.
		taskNoticeSubscribeRepository.saveAll(subscribeList);
	}

    @Override
    public void deleteSubscribeByUserId(String userid) {
        taskNoticeSubscribeRepository.deleteTaskNoticeSubscribesByUserid(userid);
    }

    @Override
    public void deleteSubscribeByUserIdAndTopic(String userid, String topic) {
        taskNoticeSubscribeRepository.deleteTaskNoticeSubscribesByUseridAndTopic(userid,topic);
    }

	@Override
	public void deleteSubscribeByUserIdAndBizId(String userid, String bizId) {
		// The repository receives both a prefix pattern and the exact bare topic; for bizId "B7"
		// these are "tsk|B7%" and "tsk|B7".
		taskNoticeSubscribeRepository.deleteTaskNoticeSubscribesByUserIdAndBizId(userid,"tsk|" + bizId+ "%", "tsk|" + bizId);
	}

	@Override
	public void deleteSubscribeByUserIdAndBizIdLike(String userId, String bizId) {
		// Only the prefix pattern is passed, e.g. "tsk|B7%" for bizId "B7".
		taskNoticeSubscribeRepository.deleteTaskNoticeSubscribesByUserIdAndBizIdLike(userId,"tsk|" + bizId+ "%");
	}

    @Override
    public List<String> getTopicsByUserId(String userId) {
        return taskNoticeSubscribeRepository.getTopicsByUserID(userId);
    }

	@Override
	public List<String> getTopicsByTopicLike(String userId, String bizId) {
		// bizId is forwarded unchanged, without the "tsk|" prefix or wildcard that the delete
		// methods add.
		return taskNoticeSubscribeRepository.getTopicsByTopicLike(userId,bizId);
	}

	@Override
	public List<TaskNoticeSubscribe> getSubscribeByUserIdAndTopic(String userId, String topic) {
		return taskNoticeSubscribeRepository.getTaskNoticeSubscribeByUseridAndTopic(userId,topic);
	}

	/**
	 * 获取通知
	 * @param userId
	 * @param bizIds
	 * @param topics
	 * @param date
	 * @return
	 */
    @Override
    public List<TaskNoticeNewDTO> getTaskNoticeNewList(String userId,List<String> bizIds, List<String> topics,Date date) {
		// Rows come back as maps keyed by the f_ column names, and each map is copied field by
		// field into a DTO below.
		List<Map<String, Object>> taskNoticeObjs = taskNoticeNewRepository.getTaskNoticeNew(userId,bizIds,topics,date);
		List<TaskNoticeNewDTO> list = new ArrayList<>();
		if (taskNoticeObjs != null && taskNoticeObjs.size() > 0){
			// The try wraps the whole loop, so the first row that throws ends conversion and the
			// method returns the DTOs built before it. A row throws on a null f_id, f_data,
			// f_bizid, f_title or f_content, a non-numeric count, or an unparsable send date.
			try {
				for (Map<String, Object> taskNoticeObj : taskNoticeObjs) {
					TaskNoticeNewDTO taskNoticeNewDTO = new TaskNoticeNewDTO();
					taskNoticeNewDTO.setId(taskNoticeObj.get("f_id").toString());
					taskNoticeNewDTO.setData(taskNoticeObj.get("f_data").toString());
					// Null count, action and taskmode become 0; non-null values go through
					// toString, so both numeric column types and numeric strings are accepted.
					taskNoticeNewDTO.setCount(taskNoticeObj.get("f_count") != null ? Integer.valueOf(taskNoticeObj.get("f_count").toString()) : 0);
					taskNoticeNewDTO.setAction(taskNoticeObj.get("f_action") != null ? Integer.valueOf(taskNoticeObj.get("f_action").toString()) : 0);
					if (taskNoticeObj.get("f_senddate") != null){
						// The send date is reparsed from its text at second precision; parse reads
						// from the start and ignores any trailing fractional seconds.
						Date datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(taskNoticeObj.get("f_senddate").toString());
						taskNoticeNewDTO.setSenddate(datetime);
					}else {
						taskNoticeNewDTO.setSenddate(null);
					}
					taskNoticeNewDTO.setBizId(taskNoticeObj.get("f_bizid").toString());
					taskNoticeNewDTO.setTitle(taskNoticeObj.get("f_title").toString());
					taskNoticeNewDTO.setContent(taskNoticeObj.get("f_content").toString());
					taskNoticeNewDTO.setTaskmode(taskNoticeObj.get("f_taskmode") != null ? Integer.valueOf(taskNoticeObj.get("f_taskmode").toString()) : 0);
					list.add(taskNoticeNewDTO);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		return list;
	}


	/**
	 * 添加通知
	 * @return 添加的对象
	 */
	@Override
	public TaskNoticeNew addTaskNoticeNew(TaskNoticeNew taskNoticeNew){
		return taskNoticeNewRepository.save(taskNoticeNew);
	}


	/**
	 * 获取项目下所有通知
	 * @return
	 */
	@Override
	public List<TaskNoticeNewDTO> getAllTaskNoticeNewByBizId(String bizId,List<String> topics,String userId, Date date) {
		// Same row-to-DTO copy as getTaskNoticeNewList, plus sendtime, which holds the epoch
		// milliseconds of the parsed send date.
		List<Map<String, Object>> taskNoticeObjs = taskNoticeNewRepository.getTaskNoticeNewByBizIdAndUserId(bizId,topics,userId,date);
		List<TaskNoticeNewDTO> list = new ArrayList<>();

		if (taskNoticeObjs != null && taskNoticeObjs.size() > 0){
			try {
				for (Map<String, Object> taskNoticeObj : taskNoticeObjs) {
					TaskNoticeNewDTO taskNoticeNewDTO = new TaskNoticeNewDTO();
					taskNoticeNewDTO.setId(taskNoticeObj.get("f_id").toString());
					taskNoticeNewDTO.setData(taskNoticeObj.get("f_data").toString());
					taskNoticeNewDTO.setCount(taskNoticeObj.get("f_count") != null ? Integer.valueOf(taskNoticeObj.get("f_count").toString()) : 0);
					taskNoticeNewDTO.setAction(taskNoticeObj.get("f_action") != null ? Integer.valueOf(taskNoticeObj.get("f_action").toString()) : 0);
					if (taskNoticeObj.get("f_senddate") != null){
						Date datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(taskNoticeObj.get("f_senddate").toString());
						taskNoticeNewDTO.setSenddate(datetime);
						// sendtime is set only in this branch, so a row without a send date leaves
						// it unset.
						taskNoticeNewDTO.setSendtime(taskNoticeObj.get("f_senddate") != null ? datetime.getTime() : null);
					}else {
						taskNoticeNewDTO.setSenddate(null);
					}
					taskNoticeNewDTO.setBizId(taskNoticeObj.get("f_bizid").toString());
					taskNoticeNewDTO.setTitle(taskNoticeObj.get("f_title").toString());
					taskNoticeNewDTO.setContent(taskNoticeObj.get("f_content").toString());
					taskNoticeNewDTO.setTaskmode(taskNoticeObj.get("f_taskmode") != null ? Integer.valueOf(taskNoticeObj.get("f_taskmode").toString()) : 0);
					list.add(taskNoticeNewDTO);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		return list;
	}

	@Override
	public List<TaskNoticeNewDTO> getAllTaskNoticeNewByBizIdAndregionCode(String bizId, List<String> topics, String userId, String operAreas, Date date) {
		// getTaskNoticeData returns the column aliases ID, DATA, COUNT, senddate and so on, and
		// those are the keys read below.
		List<Map<String, Object>> taskNotices = getTaskNoticeData(bizId, topics, userId, operAreas, date);

		List<TaskNoticeNewDTO> list = new ArrayList<>();

		if (taskNotices != null && taskNotices.size() > 0) {
			
			try {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				for (Map<String, Object> map : taskNotices) {

					TaskNoticeNewDTO taskNoticeNewDTO = new TaskNoticeNewDTO();
					// String.valueOf turns a missing value into the text "null" instead of
					// throwing, unlike the toString calls in the other two readers.
					taskNoticeNewDTO.setId(String.valueOf(map.get("ID")));
					taskNoticeNewDTO.setData(String.valueOf(map.get("DATA")));
					taskNoticeNewDTO.setCount(map.get("COUNT") != null ? Integer.valueOf(map.get("COUNT").toString()) : 0);
					taskNoticeNewDTO.setAction(map.get("ACTION") != null ? Integer.valueOf(map.get("ACTION").toString()) : 0);
					// senddate is parsed with no null check, so a row with no send date throws
					// here, and the catch ends the loop with the rows converted so far.
					taskNoticeNewDTO.setSenddate(df.parse(map.get("senddate").toString()));
					taskNoticeNewDTO.setSendtime(map.get("senddate") != null ? df.parse(map.get("senddate").toString()).getTime() : null);
					taskNoticeNewDTO.setBizId(String.valueOf(map.get("bizId")));
					taskNoticeNewDTO.setTitle(String.valueOf(map.get("title")));
					taskNoticeNewDTO.setContent(String.valueOf(map.get("CONTENT")));
					// XZQDMSYS is the region part: cut from the topic for subscribed notices, and
					// taken from f_xzqdmsys for per-user ones.
					taskNoticeNewDTO.setXzqdmsys(String.valueOf(map.get("XZQDMSYS")));
					// Here a null taskmode stays null instead of becoming 0.
					taskNoticeNewDTO.setTaskmode(map.get("taskmode") != null ? Integer.valueOf(map.get("taskmode").toString()) : null);
					
					list.add(taskNoticeNewDTO);
				}
			} catch (Exception e){

				e.printStackTrace();
			}
		}
		return list;
	}

    // 合并查询订阅通知与用户个性化通知，按行政区及时间过滤
    public List<Map<String, Object>> getTaskNoticeData(String bizId, List<String> topics, String userId, String operAreas, Date date){
        // sb collects the SQL text and params the values for its ? placeholders in the same order,
        // so any change to the text must keep the two aligned.
        StringBuffer sb = new StringBuffer();
        List<Object> params = new ArrayList<>();
        String sqlOne = "( SELECT b.f_id AS ID,\n" +
                "b.f_data AS DATA,\n" +
                "b.f_count AS COUNT,\n" +
                "b.f_action AS ACTION,\n" +
                "b.f_senddate AS senddate,\n" +
                "b.f_bizid AS bizId,\n" +
                "b.f_title AS title,\n" +
                "b.f_content AS CONTENT,\n" +
                "substring(b.f_topic,42,length(b.f_topic)-1) AS XZQDMSYS,\n" +
                "b.f_taskmode AS taskmode \n" +
                "FROM tb_tasknotice_subscribe A LEFT JOIN tb_tasknotice_new b ON A.f_topic = b.f_topic WHERE ";

        sb.append(sqlOne);

        if (userId != null){
            // The "(" opened here is closed by the final "))" after the loop, which groups all
            // topic alternatives under the user filter.
            sb.append(" A.f_userid = ? and ( ");
            params.add(userId);
        }
        // operAreas is a JSON array of objects, each with a "regionCode" and a "time" holding
        // epoch milliseconds as text; each element adds one OR alternative to both halves of the
        // union.
        JSONArray jsonArray = JSONArray.parseArray(operAreas);
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            sb.append(" ( b.f_topic = ?");
            // For bizId "B7" and regionCode "R1" the topic is "tsk|B7|R1", and it matches only
            // notices sent after that area's own time.
            params.add("tsk|"+ bizId + "|"+object.getString("regionCode"));
            // The per-area cutoff is formatted to millisecond text and written into the SQL as a
            // quoted literal, so it adds nothing to params.
            sb.append(" and b.f_senddate > '" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(Long.parseLong(object.getString("time")))) + "'");
            // Each alternative ends in "or", and the bare-topic clause appended after the loop
            // supplies the last operand, so the expression stays complete even for an empty array.
            sb.append(") or ");
        }

        //最后再添加一个TOPIC，里面不带任何的行政区代码
        sb.append(" ( b.f_topic = ? and b.f_senddate > ?))");
        params.add("tsk|"+ bizId);
        params.add(date);


        // The leading ")" closes the first SELECT; plain UNION then merges it with per-user
        // notices and drops rows duplicated across both halves.
        String sqlTwo =") UNION ( SELECT f_id AS ID,\n" +
                "\tf_data AS DATA,\n" +
                "\tf_count AS COUNT,\n" +
                "\tf_action AS ACTION,\n" +
                "\tf_senddate AS senddate,\n" +
                "\tf_bizid AS bizId,\n" +
                "\tf_title AS title,\n" +
                "\tf_content AS CONTENT,\n" +
                "\tf_xzqdmsys AS XZQDMSYS,\n" +
                "\tf_taskmode AS taskmode \n" +
                "FROM tb_tasknotice_user_new WHERE ";
        sb.append(sqlTwo);
        if (userId != null){
            sb.append(" f_receiveuser = ?");
            params.add(userId);
        }
        if (bizId != null){
            // The "( " here opens the region group that is closed by the "))" below.
            sb.append(" AND f_bizid = ? and ( ");
            params.add(bizId);
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            sb.append(" ( f_xzqdmsys = ?");
            // Per-user notices match on the bare region code, not on a topic string.
            params.add(String.valueOf(object.getString("regionCode")));
            sb.append(" and f_senddate > '" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(Long.parseLong(object.getString("time")))) + "'");
            sb.append(") or ");
        }

        //最后再添加不带行政区代码的记录
        sb.append(" ( f_xzqdmsys  is null and f_senddate > ?))");
        params.add(date);
        String sqlThree = " ORDER BY senddate )";
        sb.append(sqlThree);

        // The params follow the placeholder order: userId, the area topics, the bare topic, date,
        // userId, bizId, the area region codes, then date. With both ids present and two areas,
        // that is 1+2+2+1+1+2+1 = 10 values.
        return jdbcTemplate.queryForList(sb.toString(), params.toArray());
    }


	/**
	 * 添加涉及给地块的通知
	 * @param taskNoticeNewList
	 */
	@Override
	public void addTaskNoticeNewList(List<TaskNoticeNew> taskNoticeNewList) {
		// saveAll runs inside the class transaction, so an exception from any entity rolls back
		// the whole list.
		taskNoticeNewRepository.saveAll(taskNoticeNewList);
	}

	@Override
	public TaskNoticeUserNew addTaskNoticeUserNew(TaskNoticeUserNew taskNoticeUserNew) {
		return taskNoticeUserNewRepository.save(taskNoticeUserNew);
	}


	/**
	 * 添加用户个性化信息
	 * @param taskNoticeUserNewList
	 */
	@Override
	public void addTaskNoticeUserNewList(List<TaskNoticeUserNew> taskNoticeUserNewList) {
		taskNoticeUserNewRepository.saveAll(taskNoticeUserNewList);
	}

	@Override
	public TaskNoticeNewDTO findLastedTaskNotice(String userid) {

		return null;
	}


	@Override
	public List<TaskNoticeNew> findTaskNoticeUserNewBybizIdAndTopic(String bizId, String topic) {
		return taskNoticeNewRepository.getTaskNoticeNewsByBizidAndtAndTopic(bizId,topic);
	}

}
