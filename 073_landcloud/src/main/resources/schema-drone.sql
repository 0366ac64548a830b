-- drone patrol (TbtskDronePatrolServiceImpl): listeners registered at the fczx server (f_type 1 file upload, 2 clue create)
create table if not exists fc_listen (
    f_id varchar primary key,
    f_registurl varchar,
    f_type numeric,
    f_listenid varchar
);

-- what the fczx server posted back (f_type 1 file upload, 2 clue); f_status 1 taken in, 2 not ours
create table if not exists fc_rollback (
    f_id varchar primary key,
    f_param text,
    f_time timestamp,
    f_status integer,
    f_type varchar
);
