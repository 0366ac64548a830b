-- gas: the tables of the OAuth2 authorization server and its wms console
CREATE TABLE IF NOT EXISTS oauth2_client (
    id varchar(100) PRIMARY KEY,
    app_id varchar(100),
    client_id varchar(100) NOT NULL,
    client_id_issued_at timestamp,
    client_name varchar(200),
    client_secret varchar(200),
    client_secret_expires_at timestamp,
    client_static integer
);
CREATE TABLE IF NOT EXISTS oauth2_client_authmethod (
    client_id varchar(100) NOT NULL,
    client_authmethod varchar(100) NOT NULL,
    PRIMARY KEY (client_id, client_authmethod)
);
CREATE TABLE IF NOT EXISTS oauth2_grant_type (
    client_id varchar(100) NOT NULL,
    grant_type varchar(100) NOT NULL,
    PRIMARY KEY (client_id, grant_type)
);
CREATE TABLE IF NOT EXISTS oauth2_redirect_uri (
    client_id varchar(100) NOT NULL,
    redirect_uri varchar(1000) NOT NULL,
    PRIMARY KEY (client_id, redirect_uri)
);
CREATE TABLE IF NOT EXISTS oauth2_writeoff_uri (
    client_id varchar(100) NOT NULL,
    writeoff_uri varchar(1000) NOT NULL,
    PRIMARY KEY (client_id, writeoff_uri)
);
CREATE TABLE IF NOT EXISTS oauth2_client_settings (
    client_id varchar(100) PRIMARY KEY,
    jwk_set_url varchar(1000),
    require_authorization_consent boolean,
    require_proof_key boolean,
    signing_algorithm varchar(100)
);
CREATE TABLE IF NOT EXISTS oauth2_token_settings (
    client_id varchar(100) PRIMARY KEY,
    access_token_time_to_live bigint,
    id_token_signature_algorithm varchar(100),
    refresh_token_time_to_live bigint,
    reuse_refresh_tokens boolean,
    token_format varchar(100)
);
CREATE TABLE IF NOT EXISTS oauth2_authorization (
    id varchar(100) PRIMARY KEY,
    registered_client_id varchar(100) NOT NULL,
    principal_name varchar(200) NOT NULL,
    authorization_grant_type varchar(100) NOT NULL,
    attributes text,
    state varchar(500),
    authorization_code_value text,
    authorization_code_issued_at timestamp,
    authorization_code_expires_at timestamp,
    authorization_code_metadata text,
    access_token_value text,
    access_token_issued_at timestamp,
    access_token_expires_at timestamp,
    access_token_metadata text,
    access_token_type varchar(100),
    access_token_scopes text,
    oidc_id_token_value text,
    oidc_id_token_issued_at timestamp,
    oidc_id_token_expires_at timestamp,
    oidc_id_token_metadata text,
    oidc_id_token_claims text,
    refresh_token_value text,
    refresh_token_issued_at timestamp,
    refresh_token_expires_at timestamp,
    refresh_token_metadata text,
    sso_id varchar(200)
);
CREATE TABLE IF NOT EXISTS oauth2_authorization_history (LIKE oauth2_authorization);
ALTER TABLE oauth2_authorization_history ADD COLUMN IF NOT EXISTS remark varchar(500);
CREATE TABLE IF NOT EXISTS oauth2_authorization_consent (
    registered_client_id varchar(100) NOT NULL,
    principal_name varchar(200) NOT NULL,
    authorities varchar(1000),
    PRIMARY KEY (registered_client_id, principal_name)
);
CREATE TABLE IF NOT EXISTS oauth2_token_to_code (
    id varchar(100) PRIMARY KEY,
    access_token_value text,
    authorization_code_value text,
    grant_type varchar(100),
    principal_name varchar(200),
    source_client_id varchar(100),
    authorization_code_expires_at timestamp,
    time_create timestamp
);
CREATE TABLE IF NOT EXISTS oauth2_client_login_info (
    app_id varchar(100) PRIMARY KEY,
    client_id varchar(100),
    app_bqszdw varchar(200),
    app_jszcdw varchar(200),
    app_log_url varchar(1000),
    app_login_url varchar(1000),
    app_background_url varchar(1000),
    create_time timestamp,
    user_id varchar(100),
    app_remark varchar(1000),
    update_time timestamp,
    app_config_args text,
    app_name varchar(200),
    login_page_url varchar(1000)
);
CREATE TABLE IF NOT EXISTS oauth2_client_loginbg (
    id varchar(100) PRIMARY KEY,
    client_id varchar(100),
    loginbg_url varchar(1000),
    is_use boolean
);
