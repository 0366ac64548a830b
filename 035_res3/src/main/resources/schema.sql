-- gus: the unified users, with their real names, portraits and genders
CREATE TABLE IF NOT EXISTS epa_user_subject (
    user_id       varchar(64) PRIMARY KEY,
    user_name     varchar(255),
    user_password varchar(255),
    state_active  integer,
    phone_number  varchar(32),
    email         varchar(255),
    idcard        varchar(32)
);

CREATE TABLE IF NOT EXISTS epa_user_real_name (
    user_id   varchar(64) PRIMARY KEY,
    real_name varchar(255)
);

CREATE TABLE IF NOT EXISTS epa_user_portrait (
    user_id  varchar(64) PRIMARY KEY,
    portrait varchar(1024)
);

CREATE TABLE IF NOT EXISTS epa_user_gender (
    user_id varchar(64) PRIMARY KEY,
    gender  varchar(8)
);
