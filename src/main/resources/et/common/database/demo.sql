-- 示例数据(试用登录): 公司 0101、用户 demo 与 demo2(口令都是 demo123)、系统参数 005(允许口令错误 3 次)、006(不启用自定义按钮)、功能节点 901/901001/901002(权限维护页),
-- 岗位 示例岗(demo; 901001 用单据模板 XS01, 901002)与 仓库岗(demo2, 没有功能)。
-- 表由应用首次连接时按 schema.sql 建立; 之后用 H2 的 RunScript 载入本文件(见 README)。可重复载入, 重载会解除 demo 的锁定。
MERGE INTO pub_corp (corp_id, unitcode, unitname, fathercorp_id, treecode, corp_stat, lang, ts) KEY (corp_id)
	VALUES ('de000000-0000-0000-0000-000000000c01', '0101', '示例公司', 'pubcorp-pubcorp-pubcorp-pubcorp-0001', '00010101', 1, 'zh_cn', '2026-01-01 00:00:00');
-- 口令为 demo123 以盐 de 经 UnixCrypt 加密
MERGE INTO pub_user (user_id, user_code, user_name, user_password, corp_id, isadmin, is_sys, state, error_times, locked_tag, ts) KEY (user_id)
	VALUES ('de000000-0000-0000-0000-000000000a01', 'demo', '示例用户', 'decHwhYmUCr9.', 'de000000-0000-0000-0000-000000000c01', 0, 1, 0, 0, 0, '2026-01-01 00:00:00');
MERGE INTO pub_userandcorp (userandcorp_id, user_id, corp_id, ts) KEY (userandcorp_id)
	VALUES ('de000000-0000-0000-0000-000000000b01', 'de000000-0000-0000-0000-000000000a01', 'de000000-0000-0000-0000-000000000c01', '2026-01-01 00:00:00');
MERGE INTO pub_sysinit (sysinit_id, sysinittemp_id, initvalue, temp_var3, ts) KEY (sysinit_id)
	VALUES ('de000000-0000-0000-0000-000000000d05', 'sysinittemp-0000-0000-0000-000000000005', '3', 'de000000-0000-0000-0000-000000000c01', '2026-01-01 00:00:00');
MERGE INTO pub_sysinit (sysinit_id, sysinittemp_id, initvalue, temp_var3, ts) KEY (sysinit_id)
	VALUES ('de000000-0000-0000-0000-000000000d06', 'sysinittemp-0000-0000-0000-000000000006', '否', 'de000000-0000-0000-0000-000000000c01', '2026-01-01 00:00:00');
MERGE INTO pub_funcregister (fun_id, fun_code, fun_name, fun_url, fun_property, forbid_flag, ts) KEY (fun_id)
	VALUES ('de000000-0000-0000-0000-000000000f01', '901', '示例', NULL, 1, 0, '2026-01-01 00:00:00');
MERGE INTO pub_funcregister (fun_id, fun_code, fun_name, fun_url, fun_property, forbid_flag, ts) KEY (fun_id)
	VALUES ('de000000-0000-0000-0000-000000000f02', '901001', '示例节点', '/common/demo/demo', 0, 0, '2026-01-01 00:00:00');
MERGE INTO pub_funpower (power_id, userandcorp_id, fun_id, ts) KEY (power_id)
	VALUES ('de000000-0000-0000-0000-000000000e01', 'de000000-0000-0000-0000-000000000b01', 'de000000-0000-0000-0000-000000000f02', '2026-01-01 00:00:00');
MERGE INTO pub_user (user_id, user_code, user_name, user_password, corp_id, isadmin, is_sys, state, error_times, locked_tag, ts) KEY (user_id)
	VALUES ('de000000-0000-0000-0000-000000000a02', 'demo2', '示例用户二', 'decHwhYmUCr9.', 'de000000-0000-0000-0000-000000000c01', 0, 1, 0, 0, 0, '2026-01-01 00:00:00');
MERGE INTO pub_userandcorp (userandcorp_id, user_id, corp_id, ts) KEY (userandcorp_id)
	VALUES ('de000000-0000-0000-0000-000000000b02', 'de000000-0000-0000-0000-000000000a02', 'de000000-0000-0000-0000-000000000c01', '2026-01-01 00:00:00');
MERGE INTO pub_funcregister (fun_id, fun_code, fun_name, fun_url, fun_property, forbid_flag, ts) KEY (fun_id)
	VALUES ('de000000-0000-0000-0000-000000000f03', '901002', '权限维护', '/common/powermanage/powermanage', 0, 0, '2026-01-01 00:00:00');
MERGE INTO pub_funpower (power_id, userandcorp_id, fun_id, ts) KEY (power_id)
	VALUES ('de000000-0000-0000-0000-000000000e04', 'de000000-0000-0000-0000-000000000b02', 'de000000-0000-0000-0000-000000000f02', '2026-01-01 00:00:00');
MERGE INTO pub_group (group_id, group_name, corp_id, ts) KEY (group_id)
	VALUES ('de000000-0000-0000-0000-000000000901', '示例岗', 'de000000-0000-0000-0000-000000000c01', '2026-01-01 00:00:00');
MERGE INTO pub_group (group_id, group_name, corp_id, ts) KEY (group_id)
	VALUES ('de000000-0000-0000-0000-000000000902', '仓库岗', 'de000000-0000-0000-0000-000000000c01', '2026-01-01 00:00:00');
MERGE INTO pub_userandgroup (userandgroup_id, userandcorp_id, group_id, ts) KEY (userandgroup_id)
	VALUES ('de000000-0000-0000-0000-000000000801', 'de000000-0000-0000-0000-000000000b01', 'de000000-0000-0000-0000-000000000901', '2026-01-01 00:00:00');
MERGE INTO pub_userandgroup (userandgroup_id, userandcorp_id, group_id, ts) KEY (userandgroup_id)
	VALUES ('de000000-0000-0000-0000-000000000802', 'de000000-0000-0000-0000-000000000b02', 'de000000-0000-0000-0000-000000000902', '2026-01-01 00:00:00');
-- 示例岗的功能; temp_var1 为该功能的单据模板编码(ModuelPowerBO 拼成 /parajs/XS01_para.js)
MERGE INTO pub_funpower (power_id, group_id, fun_id, temp_var1, ts) KEY (power_id)
	VALUES ('de000000-0000-0000-0000-000000000e02', 'de000000-0000-0000-0000-000000000901', 'de000000-0000-0000-0000-000000000f02', 'XS01', '2026-01-01 00:00:00');
MERGE INTO pub_funpower (power_id, group_id, fun_id, ts) KEY (power_id)
	VALUES ('de000000-0000-0000-0000-000000000e03', 'de000000-0000-0000-0000-000000000901', 'de000000-0000-0000-0000-000000000f03', '2026-01-01 00:00:00');
