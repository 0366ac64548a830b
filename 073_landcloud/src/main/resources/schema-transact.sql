-- task transaction (handling) workflow: the columns MTaskTransactService reads and writes beyond the customtask tables
alter table tbtsk_transact_record add column if not exists f_orgid varchar;
alter table tbtsk_transact_record add column if not exists f_orgname varchar;
alter table tbtsk_transact_record add column if not exists f_operuserid int8;
alter table tbtsk_transact_record add column if not exists f_opername varchar;
alter table tbtsk_transact_message_record add column if not exists f_phone varchar;
alter table tbtsk_transact_user add column if not exists f_optuserid int8;
alter table tbtsk_transact_user add column if not exists f_updatetime timestamp;
alter table tb_tbsys_user_subject_rel add column if not exists f_realname varchar;

create table if not exists tbtsk_tb_back_record (
    f_id varchar not null,
    f_taskid varchar,
    f_tbid varchar,
    f_isfinish int4,
    f_createtime timestamp,
    primary key (f_id)
);

-- task class tree (to-do list and statistics by class)
create table if not exists tbtsk_task_class (
    f_id int8 not null,
    f_name varchar,
    f_parentid int8,
    primary key (f_id)
);
