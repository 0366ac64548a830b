-- audit-log service tables
create table if not exists auditlog_web (
    id varchar(64) primary key,
    tracer varchar(64),
    client varchar(64),
    client_ip varchar(64),
    uri varchar(1024),
    ctime timestamp
);
create table if not exists auditlog_user (
    id varchar(64) primary key,
    tracer varchar(64),
    "user" varchar(64),
    client varchar(64),
    theme varchar(255),
    "describe" text,
    ctime timestamp
);
create table if not exists auditlog_info (
    id varchar(64) primary key,
    tracer varchar(64),
    client varchar(64),
    marks varchar(255),
    details text,
    ctime timestamp
);
create table if not exists auditlog_bus (
    id varchar(64) primary key,
    tracer varchar(64),
    client varchar(64),
    bus_type varchar(64),
    bus_id varchar(64),
    ctime timestamp
);
