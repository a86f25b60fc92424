/*
 * Supplies the Korean text for the configuration assistant's message keys, which
 * ResourceBundle.getBundle selects by this class's _ko suffix when the requested locale's language
 * is Korean. ListResourceBundle calls getContents lazily, on the first lookup, and copies the
 * key/value rows into its own map. getString or getObject then read that map by key. A key with no
 * row here is looked up in the parent bundle chain, and a key found nowhere raises
 * MissingResourceException.
 */
package oracle.security.datval.dvca.util;

import java.util.ListResourceBundle;

/**
 * DvcaMsg - Korean
 */
public class DvcaMsg_ko extends ListResourceBundle
{
    /**
     * Called by ListResourceBundle rather than by application code when the first key is
     * requested. Each row must hold a non-null String key at index 0 and a non-null value at index
     * 1, or loading the table throws NullPointerException.
     */
    public Object[][] getContents()
    {
        // Returns the static array itself rather than a copy, so every instance of this bundle
        // starts from the same rows. After the base class has copied them into its lookup map,
        // later changes to this array do not alter what lookups return.
        return contents;
    }

    /**
     * Each row is a {key, Korean text} pair, grouped by purpose: main window, connection fields,
     * missing-value prompts, options, status, logging and errors. The key set matches the pt_BR
     * bundle row for row, so one key gives the same message in either language. The three pieces
     * of OPTION_DISABLE_DESC are joined with + at compile time into a single constant, and the
     * space at the end of each piece keeps words from running together. The comma after the last
     * row is legal in a Java array initializer and adds no empty row.
     */
    static final Object[][] contents = 
    {
        // Main
        // ------------------------------------------------------
        {"MAIN_TITLE",                     "Database Vault Configuration Assistant"},
        {"MAIN_SELECT_OPTION",             "옵션 선택"},
        {"MAIN_ACCESS_OPTION",             "선택 옵션 페이지"},
        {"MAIN_ACCESS_CONNECT",            "접속 정보 페이지"},

        // Connection
        // ------------------------------------------------------
        {"CONNECT_TITLE",                  "접속 정보"},
        {"CONNECT_SYS_PASSWORD",           "SYS 암호:"},
        {"CONNECT_OWNER",                  "소유자 계정:"},
        {"CONNECT_OWNER_PASSWORD",         "소유자 계정 암호:"},
        {"CONNECT_ACCTMGR",                "계정 관리자:"},
        {"CONNECT_ACCTMGR_PASSWORD",       "계정 관리자 암호:"},
        {"CONNECT_SERVICE",                "서비스 이름 또는 URL:"},

        // Missing connection values
        // ------------------------------------------------------
        {"CONNECT_MISSING_TITLE",          "불충분한 접속 정보"},
        {"CONNECT_INVALID_DATA",           "부적합한 접속 정보"},
        {"CONNECT_MISSING_SYS_PASSWORD",   "SYS 암호를 지정하십시오."},
        {"CONNECT_MISSING_OWNER",          "소유자 계정을 지정하십시오."},
        {"CONNECT_MISSING_OWNER_PASSWORD", "소유자 암호를 지정하십시오."},
        {"CONNECT_MISSING_ACCTMGR",        "계정 관리자를 지정하십시오."},
        {"CONNECT_MISSING_ACCTMGR_PASSWORD", "계정 관리자 암호를 지정하십시오."},
        {"CONNECT_MISSING_SERVICE",        "접속 서비스 이름 또는 URL을 지정하십시오."},

        // Options
        // ------------------------------------------------------
        {"OPTION_CREATE_LABEL",             "데이터베이스 생성 후 작업"},
        {"OPTION_CREATE_DESC",              "이 옵션은 Database Vault 데이터베이스 생성 프로세스에 최종 단계를 적용합니다."},
        {"OPTION_ENABLE_LABEL",             "Database Vault 보호 활성화"},
        {"OPTION_ENABLE_DESC",              "이 옵션은 Database Vault 액세스 제어 및 데이터베이스 강화를 활성화합니다."},
        {"OPTION_DISABLE_LABEL",            "Database Vault 보호 비활성화"},
        {"OPTION_DISABLE_DESC",             "이 옵션은 Database Vault 액세스 제어 및 데이터베이스 강화를 비활성화합니다. " +
                                          "이 옵션은 데이터베이스 옵션을 설치하고 Oracle 소프트웨어를 패치하거나 업그레이드할 " +
                                          "때만 주의해서 사용해야 합니다."},

        // Status
        // ------------------------------------------------------
        {"POST_CREATE_TITLE",               "데이터베이스 생성 사후 처리 상태"},
        {"POST_CREATE_SUCCESS",             "데이터베이스 생성 사후 처리가 성공적으로 완료되었습니다."},
        {"DVCA_ERROR",                      "DVCA 사용자 인터페이스 오류"},
        {"POST_ENABLE_TITLE",               "Database Vault 활성화 상태"},
        {"POST_ENABLE_SUCCESS",             "Database Vault 보호 활성화 처리가 성공적으로 완료되었습니다."},
        {"POST_DISABLE_TITLE",              "Database Vault 비활성화 상태"},
        {"POST_DISABLE_SUCCESS",            "Database Vault 보호 비활성화 처리가 성공적으로 완료되었습니다."},

        // DVCA logging
        // ------------------------------------------------------
        {"DVCA_START",                      "DVCA가 시작되었습니다."},
        {"DVCA_STOP",                       "DVCA가 정지되었습니다."},
        {"TASK_START",                      "작업을 실행하는 중입니다."},
        {"USAGE_INSTRUCTIONS",              "DVCA 사용법:"},

        // Errors
        // ------------------------------------------------------
        {"ERROR_PARAMETER",                 "인수가 누락되었거나 부적합합니다."},
        {"ERROR_INVALID_ACTION",            "부적합한 작업이 지정되었습니다."},
        {"ERROR_OWNER_CONN",                "Database Vault 소유자로 로그인할 수 없습니다."},
        {"ERROR_ACCTMGR_CONN",              "Database Vault 계정 관리자로 로그인할 수 없습니다."},
        {"ERROR_SYS_CONN",                  "SYS 계정에 로그인할 수 없습니다."},
        {"ERROR_DVSYS_CONN",                "DVSYS 계정에 로그인할 수 없습니다."},
        {"ERROR_LOG_FILE",                  "지정된 로그 파일을 생성할 수 없습니다."},
        {"ERROR_DIR_ORACLE",                "부적합한 ORACLE_HOME이 지정되었습니다."},
        {"ERROR_DIR_DATA",                  "부적합한 데이터 디렉토리가 지정되었습니다."},
        {"ERROR_INSTALL_GENERAL",           "설치 사후 처리 중 오류가 발생했습니다."},
        {"ERROR_POST_CREATE_GENERAL",       "데이터베이스 생성 사후 처리 중 오류가 발생했습니다."},
        {"ERROR_EXIT",                      "Database Vault Configuration Assistant를 종료하는 중입니다."},
        {"ERROR_TASK_GENERAL",              "작업을 실행하는 중 오류가 발생했습니다."},
        {"ERROR_ENABLE_GENERAL",            "Database Vault 보호 활성화를 처리하는 중 오류가 발생했습니다."},
        {"ERROR_DISABLE_GENERAL",           "Database Vault 보호 비활성화를 처리하는 중 오류가 발생했습니다."},
        {"ERROR_LISTENER_FILE_NOT_FOUND",   "리스너 파일을 찾을 수 없습니다."},
        {"ERROR_LISTENER_GENERAL",          "데이터베이스 리스너를 보호하는 중 오류가 발생했습니다."},
        {"ERROR_SQLNET_FILE_NOT_FOUND",     "SQL*Net 파일을 찾을 수 없습니다."},
        {"ERROR_SQLNET_GENERAL",            "SQL*Net 구성을 보호하는 중 오류가 발생했습니다."},
        {"ERROR_HARDEN_PRIVILEGES",         "권한 관리를 강화하는 중 오류가 발생했습니다."},
        {"ERROR_UNHARDEN_PRIVILEGES",       "권한 관리의 강화를 해제하는 중 오류가 발생했습니다."},
        {"ERROR_DVA_ORACLE_HOME",           "배치할 Oracle 홈이 지정되지 않았습니다."},
        {"ERROR_DVA_SERVICE",               "Oracle 서비스 이름 또는 JDBC url이 지정되지 않았습니다."},
        {"ERROR_DVA_JDBC",                  "Oracle JDBC url이 부적합합니다."},
        {"ERROR_DVA_OC4J_HOME",             "Oracle OC4J 홈이 부적합하거나 누락되었습니다."},
        {"ERROR_DVA_INSTANCE_HOME",         "Oracle OC4J 인스턴스 홈이 부적합하거나 누락되었습니다."},
        {"ERROR_DVSYS_CHECK",               "DVSYS 계정에 대한 결과 검사가 부적합합니다."},
    };
}
