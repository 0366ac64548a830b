-- sub-centre exchange (047_subcenter, 048_subcentertask): push/receive records, tb relations,
-- the peers' receiving interfaces, the mini-program clue intake and the drone dispatch rows

-- the lower nodes (cities) and their receiving interfaces by message code (101 task, 102 clue, 104 approval)
create table if not exists tb_sc_client_info (
    id varchar primary key,
    name varchar,
    root_url varchar,
    state integer,
    forbidden integer default 0,
    create_time timestamp
);
create table if not exists tb_sc_client_api_rel (
    id varchar primary key,
    client_id varchar,
    client_url varchar,
    code integer,
    client_xzq varchar
);

-- files pushed to a peer (task/clue/approval), state 0 new, 1 pushing, 2 done, 3 failed
create table if not exists tb_sc_record_push (
    id varchar primary key,
    push_state integer,
    push_code integer,
    record_id varchar,
    bizid varchar,
    push_xzqdm varchar,
    push_num integer,
    push_user varchar,
    push_time timestamp,
    push_time_end timestamp,
    push_res text,
    push_file varchar,
    push_api varchar
);
create index if not exists tb_sc_record_push_code_idx on tb_sc_record_push (push_code, push_state);

-- files received from a peer, state 1 received, 2 running, 3 stored, 4 failed
create table if not exists tb_sc_record_recevie (
    id varchar primary key,
    recid varchar,
    recevie_time timestamp,
    recevie_state integer,
    recevie_num integer,
    recevie_file text,
    recevie_code integer,
    xzqdm varchar,
    finish_time timestamp,
    recevie_res text
);
create index if not exists tb_sc_record_recevie_code_idx on tb_sc_record_recevie (recevie_code, recevie_state);

-- spots of a task push (province) and of a received task (city)
create table if not exists tb_sc_push_tasl_rel (
    id varchar primary key,
    push_record_id varchar,
    taskid varchar,
    tbid varchar,
    child integer,
    push_time timestamp
);
create table if not exists tb_sc_recevie_tb_rel (
    id varchar primary key,
    rec_record_id varchar,
    bizid varchar,
    tbid varchar,
    child integer,
    rec_time timestamp
);

-- clues and their files pushed by the WeChat mini program, state 1 new, 2 stored, 3 failed
create table if not exists tb_wechatmini_clue_record (
    f_id varchar primary key,
    f_createtime timestamp,
    f_json text,
    f_state integer,
    f_type integer,
    f_bizid varchar,
    f_jgno varchar,
    f_xsid varchar,
    f_sourceid varchar,
    f_err text
);

-- drone dispatch of task spots (f_type 1) and clues (f_type 2)
create table if not exists tbtsk_drone_patrol (
    f_id varchar primary key,
    f_type integer,
    f_taskid varchar,
    f_tbid varchar,
    f_userid bigint,
    f_createtime timestamp,
    f_patrolid varchar,
    f_state integer,
    f_tasktype integer
);
