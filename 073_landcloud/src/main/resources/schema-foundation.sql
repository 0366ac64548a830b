-- columns the 041 mapper statements read and write (cgjcyj/zhjg tasks, analysis, task statistics,
-- drone, report records) on tables schema.sql creates with their key only, and the task class of a
-- business app (BusAppsSchemaMapper.insertClassTask)
alter table tb_cgjcyj_task add column if not exists f_analysisid varchar;
alter table tb_cgjcyj_task add column if not exists f_status smallint;
alter table tb_cgjcyj_task add column if not exists f_msg varchar;
alter table tb_cgjcyj_task add column if not exists f_createtime timestamp;

alter table tb_zhjg_approve_atlas_task add column if not exists f_status smallint;
alter table tb_zhjg_approve_atlas_task add column if not exists f_msg varchar;
alter table tb_zhjg_approve_atlas_task add column if not exists f_createtime timestamp;

alter table tb_analysis_model_task add column if not exists f_name varchar;
alter table tb_analysis_model_task add column if not exists f_state integer;
alter table tb_analysis_model_task add column if not exists f_userid bigint;
alter table tb_analysis_model_task add column if not exists f_createtime timestamp;
alter table tb_analysis_model_task_detail add column if not exists f_task_id varchar;
alter table tb_analysis_model_task_detail add column if not exists f_layerid varchar;
alter table tb_analysis_model_task_item add column if not exists f_task_id varchar;
alter table tb_analysis_model_task_item add column if not exists f_item_id varchar;
alter table tb_analysis_model_tb_rel add column if not exists f_task_id varchar;
alter table tb_analysis_model_tb_rel add column if not exists f_tbid varchar;

alter table tb_task_statistical_day_wj add column if not exists f_task_id varchar;
alter table tb_task_statistical_day_wj add column if not exists f_xzqdm varchar;
alter table tb_task_statistical_day_wj add column if not exists f_count integer;
alter table tb_task_statistical_day_result add column if not exists f_task_id varchar;
alter table tb_task_statistical_day_result add column if not exists f_xzqdm varchar;
alter table tb_task_statistical_day_result add column if not exists f_count integer;

alter table tb_drone_meta add column if not exists f_name varchar;
alter table tb_drone_meta add column if not exists f_createtime timestamp;
alter table tb_drone_user_media add column if not exists f_type integer;
alter table tb_drone_user_media add column if not exists f_mediatype integer;
alter table tb_drone_user_media add column if not exists f_url varchar;
alter table tb_drone_user_media add column if not exists f_createtime timestamp;

alter table tb_report_record add column if not exists f_userid varchar;
alter table tb_report_record add column if not exists f_reporttype integer;
alter table tb_report_record add column if not exists f_type integer;
alter table tb_report_record add column if not exists f_createtime timestamp;

alter table tbtsk_task_class add column if not exists f_userid integer;
alter table tbtsk_task_class add column if not exists f_imgurl varchar;
alter table tbtsk_task_class add column if not exists f_appkey varchar;
