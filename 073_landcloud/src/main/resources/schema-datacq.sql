-- datacq: columns the project entity (TaskBizProject) maps and schema.sql lacks
alter table tbtsk_task_ntzy_project add column if not exists f_usetype varchar;
