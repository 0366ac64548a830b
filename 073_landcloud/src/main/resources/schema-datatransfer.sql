-- datatransfer: the per-project statistics a task export copies into its SQLite package
create table if not exists tbtsk_task_project_ntzy_statistic (
    f_id varchar not null,
    f_tableid varchar,
    primary key (f_id)
);

-- the capture jobs ba002 (WpzfSplitDbResolver) queues for the capture worker
alter table image_capture_job add column if not exists f_targettable varchar;
alter table image_capture_job add column if not exists f_tbxh text;
alter table image_capture_job add column if not exists f_defid varchar;
alter table image_capture_job add column if not exists f_status int4;
alter table image_capture_job add column if not exists f_createtime timestamp;

-- the task a task was copied from (f_newid names the copy): the export of a submission reads it for the order back to the inner network
create table if not exists tbtsk_task_biz_history (
    f_id varchar not null,
    f_newid varchar,
    primary key (f_id)
);
