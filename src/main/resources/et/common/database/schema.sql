-- et.common 数据库表（H2 MODE=Oracle，用户 et，表在模式 ET 中）。
-- 表名、字段名取自各VO的getTableName/getPKFieldName/字段及给定SQL；日期时间存为文本，经SuperDMO写入的表都有 ts CHAR(19)。
-- DefaultConnectionProvider 在库中没有表 PUB_USER 时执行本文件；语句以行末分号结束，--开头的行为注释。

CREATE TABLE bd_billcode_max (
	billcode_max_id VARCHAR2(50) NOT NULL,
	billtype_treecode VARCHAR2(200),
	item_code1 VARCHAR2(200),
	item_code2 VARCHAR2(200),
	item_code3 VARCHAR2(200),
	item_date VARCHAR2(200),
	no_len INTEGER,
	no_max VARCHAR2(200),
	billcode_order VARCHAR2(200),
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	ts CHAR(19),
	CONSTRAINT pk_bd_billcode_max PRIMARY KEY (billcode_max_id)
);

CREATE TABLE bd_billcode_rule (
	rule_id VARCHAR2(50) NOT NULL,
	billtype_id VARCHAR2(50),
	item_id VARCHAR2(50),
	item_name VARCHAR2(200),
	item_value VARCHAR2(200),
	forbid_flag INTEGER,
	order_no INTEGER,
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	temp_var3 VARCHAR2(200),
	ts CHAR(19),
	CONSTRAINT pk_bd_billcode_rule PRIMARY KEY (rule_id)
);

CREATE TABLE bd_billtype (
	billtype_id VARCHAR2(50) NOT NULL,
	billtype_code VARCHAR2(200),
	billtype_name VARCHAR2(200),
	tablename_h VARCHAR2(200),
	billtype_treecode VARCHAR2(200),
	fun_code VARCHAR2(200),
	corp_id VARCHAR2(50),
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	ts CHAR(19),
	CONSTRAINT pk_bd_billtype PRIMARY KEY (billtype_id)
);

CREATE TABLE bd_userdef_doc (
	defdoc_id VARCHAR2(50) NOT NULL,
	userdef_id VARCHAR2(50),
	defdoc_code VARCHAR2(200),
	defdoc_name VARCHAR2(200),
	tree_code VARCHAR2(200),
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	ts CHAR(19),
	CONSTRAINT pk_bd_userdef_doc PRIMARY KEY (defdoc_id)
);

CREATE TABLE bd_userdef_quote (
	quote_id VARCHAR2(50) NOT NULL,
	table_name VARCHAR2(200),
	field_name VARCHAR2(200),
	userdef_id VARCHAR2(50),
	def_table VARCHAR2(200),
	def_col VARCHAR2(200),
	isuse INTEGER,
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	ts CHAR(19),
	CONSTRAINT pk_bd_userdef_quote PRIMARY KEY (quote_id)
);

CREATE TABLE bd_userdef (
	userdef_id VARCHAR2(50) NOT NULL,
	item_code VARCHAR2(200),
	item_name VARCHAR2(200),
	data_type INTEGER,
	data_length INTEGER,
	digits_num INTEGER,
	is_level INTEGER,
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	ts CHAR(19),
	CONSTRAINT pk_bd_userdef PRIMARY KEY (userdef_id)
);

CREATE TABLE pub_billtemplate (
	template_id VARCHAR2(50) NOT NULL,
	template_name VARCHAR2(200),
	template_code VARCHAR2(200),
	template_type INTEGER,
	pagecount INTEGER,
	isnumber INTEGER,
	formline INTEGER,
	font VARCHAR2(200),
	font_size VARCHAR2(200),
	remark VARCHAR2(4000),
	corp_id VARCHAR2(50),
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	temp_var3 VARCHAR2(200),
	temp_var4 VARCHAR2(200),
	temp_var5 VARCHAR2(200),
	temp_var6 VARCHAR2(200),
	temp_var7 VARCHAR2(200),
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	temp_int3 INTEGER,
	headvoclass VARCHAR2(200),
	bodyvoclass VARCHAR2(200),
	ts CHAR(19),
	CONSTRAINT pk_pub_billtemplate PRIMARY KEY (template_id)
);

CREATE TABLE pub_billtemplateb (
	template_b_id VARCHAR2(50) NOT NULL,
	field_name VARCHAR2(200),
	show_name VARCHAR2(200),
	data_type VARCHAR2(200),
	data_size VARCHAR2(200),
	ishidden INTEGER,
	isedit INTEGER,
	ismust INTEGER,
	isdisable INTEGER,
	alignsty VARCHAR2(200),
	font_color VARCHAR2(200),
	show_sort INTEGER,
	fieldpos VARCHAR2(200),
	lineposition INTEGER,
	headlayout VARCHAR2(4000),
	corp_id VARCHAR2(50),
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	temp_var3 VARCHAR2(200),
	temp_var4 VARCHAR2(200),
	temp_var5 VARCHAR2(200),
	temp_var6 VARCHAR2(200),
	temp_var7 VARCHAR2(200),
	height INTEGER,
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	temp_int3 INTEGER,
	template_id VARCHAR2(50),
	ts CHAR(19),
	CONSTRAINT pk_pub_billtemplateb PRIMARY KEY (template_b_id)
);

CREATE TABLE pub_billtemplatebb (
	attri_id VARCHAR2(50) NOT NULL,
	template_b_id VARCHAR2(50),
	select_id VARCHAR2(50),
	listvalue VARCHAR2(4000),
	listname VARCHAR2(4000),
	refname VARCHAR2(200),
	reffield VARCHAR2(200),
	istree INTEGER,
	refbykey VARCHAR2(200),
	regex VARCHAR2(4000),
	dateformat VARCHAR2(200),
	boxvalue VARCHAR2(4000),
	corp_id VARCHAR2(50),
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	temp_var3 VARCHAR2(200),
	temp_var4 VARCHAR2(200),
	temp_var5 VARCHAR2(200),
	temp_var6 VARCHAR2(200),
	temp_var7 VARCHAR2(200),
	temp_var8 VARCHAR2(200),
	temp_var9 VARCHAR2(200),
	temp_var10 VARCHAR2(200),
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	temp_int3 INTEGER,
	temp_int4 INTEGER,
	temp_int5 INTEGER,
	allow_decimals INTEGER,
	allow_negative INTEGER,
	ts CHAR(19),
	CONSTRAINT pk_pub_billtemplatebb PRIMARY KEY (attri_id)
);

CREATE TABLE pub_regexp (
	regexp_id VARCHAR2(50) NOT NULL,
	regexp_name VARCHAR2(200),
	regexp_msg VARCHAR2(4000),
	ts CHAR(19),
	CONSTRAINT pk_pub_regexp PRIMARY KEY (regexp_id)
);

CREATE TABLE itf_interface (
	facetype VARCHAR2(200),
	facecode VARCHAR2(200),
	taskname VARCHAR2(200),
	classname VARCHAR2(4000),
	enable VARCHAR2(200),
	logfile VARCHAR2(4000),
	filetype VARCHAR2(200),
	maxsize INTEGER,
	uploadpath VARCHAR2(4000),
	forwardurl VARCHAR2(4000),
	firsttime VARCHAR2(200),
	period VARCHAR2(200),
	lastruntime VARCHAR2(200),
	runtype VARCHAR2(200),
	callurl VARCHAR2(4000),
	callmethod VARCHAR2(200),
	ftpcode VARCHAR2(200),
	defaultlogpath VARCHAR2(4000),
	security VARCHAR2(200),
	ts CHAR(19)
);

CREATE TABLE pub_online_users (
	online_user_id VARCHAR2(50) NOT NULL,
	user_id VARCHAR2(50),
	corp_id VARCHAR2(50),
	ts CHAR(19),
	CONSTRAINT pk_pub_online_users PRIMARY KEY (online_user_id)
);

CREATE TABLE pub_datapermission (
	dataper_id VARCHAR2(50) NOT NULL,
	corp_id VARCHAR2(50),
	group_id VARCHAR2(50),
	detail VARCHAR2(4000),
	remark VARCHAR2(4000),
	fun_name VARCHAR2(200),
	dp_status INTEGER,
	ts CHAR(19),
	CONSTRAINT pk_pub_datapermission PRIMARY KEY (dataper_id)
);

CREATE TABLE pub_fast (
	fast_id VARCHAR2(50) NOT NULL,
	fun_id VARCHAR2(50),
	fun_code VARCHAR2(200),
	fun_name VARCHAR2(200),
	fun_url VARCHAR2(4000),
	userandcorp_id VARCHAR2(50),
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	temp_var3 VARCHAR2(200),
	ts CHAR(19),
	CONSTRAINT pk_pub_fast PRIMARY KEY (fast_id)
);
CREATE UNIQUE INDEX idx_pubfast_u ON pub_fast (userandcorp_id, fun_id);

CREATE TABLE pub_funcregister (
	fun_id VARCHAR2(50) NOT NULL,
	fun_code VARCHAR2(200),
	fun_name VARCHAR2(200),
	fun_url VARCHAR2(4000),
	fun_property INTEGER,
	forbid_flag INTEGER,
	fun_desc VARCHAR2(4000),
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	temp_var3 VARCHAR2(200),
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	corp_id VARCHAR2(50),
	ts CHAR(19),
	CONSTRAINT pk_pub_funcregister PRIMARY KEY (fun_id)
);

CREATE TABLE pub_funpower (
	power_id VARCHAR2(50) NOT NULL,
	userandcorp_id VARCHAR2(50),
	group_id VARCHAR2(50),
	fun_id VARCHAR2(50),
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	temp_var3 VARCHAR2(200),
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	ts CHAR(19),
	CONSTRAINT pk_pub_funpower PRIMARY KEY (power_id)
);

CREATE TABLE pub_group (
	group_id VARCHAR2(50) NOT NULL,
	group_name VARCHAR2(200),
	group_note VARCHAR2(4000),
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	temp_var3 VARCHAR2(200),
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	corp_id VARCHAR2(50),
	ts CHAR(19),
	CONSTRAINT pk_pub_group PRIMARY KEY (group_id)
);
CREATE UNIQUE INDEX idx_pub_group ON pub_group (corp_id, group_name);

CREATE TABLE pub_language (
	language_id VARCHAR2(50) NOT NULL,
	code VARCHAR2(200),
	name VARCHAR2(200),
	zh_cn VARCHAR2(4000),
	en VARCHAR2(4000),
	sealflag INTEGER,
	lang_code VARCHAR2(200),
	ts CHAR(19),
	CONSTRAINT pk_pub_language PRIMARY KEY (language_id)
);
CREATE UNIQUE INDEX idx_pub_language ON pub_language (code);

CREATE TABLE pub_ref_relation (
	relation_id VARCHAR2(50) NOT NULL,
	referencedtablename VARCHAR2(200),
	referencedtablekey VARCHAR2(200),
	referencingtablename VARCHAR2(200),
	referencingtablecolumn VARCHAR2(200),
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	temp_var3 VARCHAR2(200),
	ts CHAR(19),
	CONSTRAINT pk_pub_ref_relation PRIMARY KEY (relation_id)
);

CREATE TABLE pub_sysinit (
	sysinit_id VARCHAR2(50) NOT NULL,
	sysinittemp_id VARCHAR2(50),
	initvalue VARCHAR2(4000),
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	temp_var3 VARCHAR2(200),
	ts CHAR(19),
	CONSTRAINT pk_pub_sysinit PRIMARY KEY (sysinit_id)
);

CREATE TABLE pub_sysinittemp (
	sysinittemp_id VARCHAR2(50) NOT NULL,
	initcode VARCHAR2(200),
	initname VARCHAR2(200),
	valuetype INTEGER,
	defaultvalue VARCHAR2(4000),
	valuelist VARCHAR2(4000),
	remark VARCHAR2(4000),
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	temp_var3 VARCHAR2(200),
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	ts CHAR(19),
	CONSTRAINT pk_pub_sysinittemp PRIMARY KEY (sysinittemp_id)
);

CREATE TABLE pub_tagdetail (
	bill_id VARCHAR2(50) NOT NULL,
	tag_id VARCHAR2(50),
	corp_id VARCHAR2(50),
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	temp_int3 INTEGER,
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	temp_var3 VARCHAR2(200),
	ts CHAR(19),
	CONSTRAINT pk_pub_tagdetail PRIMARY KEY (bill_id)
);

CREATE TABLE pub_tags (
	bill_id VARCHAR2(50) NOT NULL,
	tag_des VARCHAR2(4000),
	is_closed INTEGER,
	corp_id VARCHAR2(50),
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	temp_var3 VARCHAR2(200),
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	temp_int3 INTEGER,
	ts CHAR(19),
	CONSTRAINT pk_pub_tags PRIMARY KEY (bill_id)
);

CREATE TABLE pub_userandcorp (
	userandcorp_id VARCHAR2(50) NOT NULL,
	user_id VARCHAR2(50),
	corp_id VARCHAR2(50),
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	temp_var3 VARCHAR2(200),
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	ts CHAR(19),
	CONSTRAINT pk_pub_userandcorp PRIMARY KEY (userandcorp_id)
);

CREATE TABLE pub_userandgroup (
	userandgroup_id VARCHAR2(50) NOT NULL,
	userandcorp_id VARCHAR2(50),
	group_id VARCHAR2(50),
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	temp_var3 VARCHAR2(200),
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	user_id VARCHAR2(50),
	ts CHAR(19),
	CONSTRAINT pk_pub_userandgroup PRIMARY KEY (userandgroup_id)
);

CREATE TABLE pub_query_condition (
	cond_id VARCHAR2(50) NOT NULL,
	templet_id VARCHAR2(50),
	table_name VARCHAR2(200),
	field_name VARCHAR2(200),
	distitle VARCHAR2(200),
	operator INTEGER,
	data_type INTEGER,
	list_values VARCHAR2(4000),
	list_names VARCHAR2(4000),
	is_immobility INTEGER,
	is_sum INTEGER,
	is_group INTEGER,
	disorder INTEGER,
	order_type INTEGER,
	order_no INTEGER,
	is_disable INTEGER,
	disabled INTEGER,
	refds VARCHAR2(4000),
	defalut_value VARCHAR2(4000),
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	istree INTEGER,
	cond_value VARCHAR2(4000),
	ts CHAR(19),
	CONSTRAINT pk_pub_query_condition PRIMARY KEY (cond_id)
);

CREATE TABLE pub_query_templet (
	templet_id VARCHAR2(50) NOT NULL,
	templet_code VARCHAR2(200),
	templet_name VARCHAR2(200),
	fixcondition VARCHAR2(4000),
	remark VARCHAR2(4000),
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	ts CHAR(19),
	CONSTRAINT pk_pub_query_templet PRIMARY KEY (templet_id)
);

CREATE TABLE fun_servise (
	service_id VARCHAR2(50) NOT NULL,
	fun_id VARCHAR2(50),
	sername VARCHAR2(200),
	serip VARCHAR2(200),
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	temp_var3 VARCHAR2(200),
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	ts CHAR(19),
	corp_id VARCHAR2(50),
	CONSTRAINT pk_fun_servise PRIMARY KEY (service_id)
);

CREATE TABLE pub_corp (
	corp_id VARCHAR2(50) NOT NULL,
	unitcode VARCHAR2(200),
	unitname VARCHAR2(200),
	fathercorp_id VARCHAR2(50),
	treecode VARCHAR2(200),
	corp_stat INTEGER,
	lang VARCHAR2(200),
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	temp_var3 VARCHAR2(200),
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	ts CHAR(19),
	CONSTRAINT pk_pub_corp PRIMARY KEY (corp_id)
);

CREATE TABLE pub_user (
	user_id VARCHAR2(50) NOT NULL,
	user_code VARCHAR2(200),
	user_name VARCHAR2(200),
	user_password VARCHAR2(200),
	corp_id VARCHAR2(50),
	dept_id VARCHAR2(50),
	isadmin INTEGER,
	is_sys INTEGER,
	state INTEGER,
	error_times INTEGER,
	locked_tag INTEGER,
	logintime VARCHAR2(200),
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	temp_var3 VARCHAR2(200),
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	ts CHAR(19),
	CONSTRAINT pk_pub_user PRIMARY KEY (user_id)
);
CREATE UNIQUE INDEX idx_usersaas_usercode ON pub_user (corp_id, user_code);

CREATE TABLE bd_buttons (
	button_id VARCHAR2(50) NOT NULL,
	button_code VARCHAR2(200),
	button_name VARCHAR2(200),
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	temp_var3 VARCHAR2(200),
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	ts CHAR(19),
	CONSTRAINT pk_bd_buttons PRIMARY KEY (button_id)
);

CREATE TABLE pub_powerctr (
	powerctr_id VARCHAR2(50) NOT NULL,
	user_id VARCHAR2(50),
	dimen_id VARCHAR2(50),
	dimen_flag INTEGER,
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	temp_var3 VARCHAR2(200),
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	ts CHAR(19),
	CONSTRAINT pk_pub_powerctr PRIMARY KEY (powerctr_id)
);
CREATE UNIQUE INDEX idx_usedimen ON pub_powerctr (user_id, dimen_flag, dimen_id);

CREATE TABLE bd_terminal (
	terminal_id VARCHAR2(50) NOT NULL,
	terminal_code VARCHAR2(200),
	terminal_name VARCHAR2(200),
	stordoc_id VARCHAR2(50),
	corp_id VARCHAR2(50),
	temp_var1 VARCHAR2(200),
	temp_var2 VARCHAR2(200),
	temp_var3 VARCHAR2(200),
	temp_int1 INTEGER,
	temp_int2 INTEGER,
	ts CHAR(19),
	CONSTRAINT pk_bd_terminal PRIMARY KEY (terminal_id)
);

CREATE TABLE bdp_produce (
	produce_id VARCHAR2(50) NOT NULL,
	pro_code VARCHAR2(200),
	pro_name VARCHAR2(200),
	ref_price NUMBER(20,8),
	ts CHAR(19),
	CONSTRAINT pk_bdp_produce PRIMARY KEY (produce_id)
);

CREATE TABLE bdp_produce_b (
	produceb_id VARCHAR2(50) NOT NULL,
	produce_id VARCHAR2(50),
	color_id VARCHAR2(50),
	size_id VARCHAR2(50),
	ts CHAR(19),
	CONSTRAINT pk_bdp_produce_b PRIMARY KEY (produceb_id)
);

CREATE TABLE bdp_color (
	color_id VARCHAR2(50) NOT NULL,
	color_code VARCHAR2(200),
	color_name VARCHAR2(200),
	ts CHAR(19),
	CONSTRAINT pk_bdp_color PRIMARY KEY (color_id)
);

CREATE TABLE bdp_size (
	size_id VARCHAR2(50) NOT NULL,
	size_code VARCHAR2(200),
	column_place INTEGER,
	ts CHAR(19),
	CONSTRAINT pk_bdp_size PRIMARY KEY (size_id)
);
-- 初始数据：公共公司（集团，单位编码0001）及其系统参数
INSERT INTO pub_corp (corp_id, unitcode, unitname, treecode, corp_stat, lang, ts) VALUES ('pubcorp-pubcorp-pubcorp-pubcorp-0001', '0001', '集团', '0001', 1, 'zh_cn', '2026-01-01 00:00:00');

-- 系统参数模板：005 允许密码错误次数（整数），006 是否启用自定义按钮（是/否）
INSERT INTO pub_sysinittemp (sysinittemp_id, initcode, initname, valuetype, defaultvalue, valuelist, remark, ts) VALUES ('sysinittemp-0000-0000-0000-000000000005', '005', '允许密码错误次数', 2, '5', NULL, '密码连续错误达到该次数时锁定用户', '2026-01-01 00:00:00');
INSERT INTO pub_sysinittemp (sysinittemp_id, initcode, initname, valuetype, defaultvalue, valuelist, remark, ts) VALUES ('sysinittemp-0000-0000-0000-000000000006', '006', '启用自定义按钮', 1, '否', '是,否', '是：按权限显示功能节点的自定义按钮', '2026-01-01 00:00:00');

-- 公共公司的系统参数值（temp_var3 为公司ID）
INSERT INTO pub_sysinit (sysinit_id, sysinittemp_id, initvalue, temp_var3, ts) VALUES ('sysinit-0000-0000-0000-pubcorp00005', 'sysinittemp-0000-0000-0000-000000000005', '5', 'pubcorp-pubcorp-pubcorp-pubcorp-0001', '2026-01-01 00:00:00');
INSERT INTO pub_sysinit (sysinit_id, sysinittemp_id, initvalue, temp_var3, ts) VALUES ('sysinit-0000-0000-0000-pubcorp00006', 'sysinittemp-0000-0000-0000-000000000006', '否', 'pubcorp-pubcorp-pubcorp-pubcorp-0001', '2026-01-01 00:00:00');

-- 参照定义（DefaultRefModel 按 refnodename 读取）；标志列为 Y/N
CREATE TABLE pub_reftable (
	pk_reftable VARCHAR2(50) NOT NULL,
	refnodename VARCHAR2(200),
	tablename VARCHAR2(200),
	wherepart VARCHAR2(4000),
	defaultfieldcount INTEGER,
	pk_corp VARCHAR2(50),
	ts CHAR(19),
	CONSTRAINT pk_pub_reftable PRIMARY KEY (pk_reftable)
);

CREATE TABLE pub_refcolumn (
	pk_refcolumn VARCHAR2(50) NOT NULL,
	pk_reftable VARCHAR2(50),
	fieldname VARCHAR2(200),
	fieldshowname VARCHAR2(200),
	ishiddenfield CHAR(1),
	isblurfield CHAR(1),
	ismnecode CHAR(1),
	ispkfield CHAR(1),
	iscolumnshow CHAR(1),
	islocateshow CHAR(1),
	columnshowindex INTEGER,
	locateshowindex INTEGER,
	datatype INTEGER,
	ts CHAR(19),
	CONSTRAINT pk_pub_refcolumn PRIMARY KEY (pk_refcolumn)
);

-- 标签明细所属单据（CTagsBO 按 ref_billid 存取）
ALTER TABLE pub_tagdetail ADD COLUMN IF NOT EXISTS ref_billid VARCHAR2(50);
