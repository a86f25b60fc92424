/*
 * English message bundle. getContents hands ResourceBundle the key and text pairs below, and
 * StringUtil.getLabel looks labels up by key, returning the key itself where none matches. Keys
 * are grouped by use: wizard pages, connection fields and their missing-value prompts, the three
 * options, the status dialogs, log lines and error messages. The tests build their expected output
 * through getLabel rather than literals, so a text can change while its key stays the same.
 */
package oracle.security.datval.dvca.util;

import java.util.ListResourceBundle;

/**
 * DvcaMsg - English, the base bundle that the other languages fall back to
 */
public class DvcaMsg extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this to build its key lookup, so every row of the array below
     * becomes a label.
     */
    public Object[][] getContents()
    {
        // A key absent here makes getString throw MissingResourceException. StringUtil.getLabel
        // catches it and shows the key, so a mistyped key appears in the output as the raw key
        // text.
        return contents;
    }

    /**
     * Each row is a key followed by its English text, and ListResourceBundle keeps only one text
     * per key, so each key is written once. Callers join labels into lines of the form label,
     * colon, detail; the tests expect ERROR_SYS_CONN followed by ": ORA-01017" for a refused
     * login, and ERROR_POST_CREATE_GENERAL, ": " and the ERROR_SYS_CONN text when that happens
     * during create. PostCreateDatabaseAction returns ERROR_POST_CREATE_GENERAL as its general
     * exception key. OPTION_DISABLE_DESC is one text joined from three literals.
     */
    static final Object[][] contents = 
    {
        // Main
        // ------------------------------------------------------
        {"MAIN_TITLE",                     "Security Option Configuration Assistant"},
        {"MAIN_SELECT_OPTION",             "Select Option"},
        {"MAIN_ACCESS_OPTION",             "Select Option Page"},
        {"MAIN_ACCESS_CONNECT",            "Connection Information Page"},

        // Connection
        // ------------------------------------------------------
        {"CONNECT_TITLE",                  "Connection Information"},
        {"CONNECT_SYS_PASSWORD",           "SYS Password:"},
        {"CONNECT_OWNER",                  "Owner Account:"},
        {"CONNECT_OWNER_PASSWORD",         "Owner Account Password:"},
        {"CONNECT_ACCTMGR",                "Account Manager:"},
        {"CONNECT_ACCTMGR_PASSWORD",       "Account Manager Password:"},
        {"CONNECT_SERVICE",                "Service Name or URL:"},

        // Missing connection values
        // ------------------------------------------------------
        {"CONNECT_MISSING_TITLE",          "Insufficient Connection Information"},
        {"CONNECT_INVALID_DATA",           "Invalid Connection Information"},
        {"CONNECT_MISSING_SYS_PASSWORD",   "Specify the SYS password."},
        {"CONNECT_MISSING_OWNER",          "Specify the owner account."},
        {"CONNECT_MISSING_OWNER_PASSWORD", "Specify the owner password."},
        {"CONNECT_MISSING_ACCTMGR",        "Specify the account manager."},
        {"CONNECT_MISSING_ACCTMGR_PASSWORD", "Specify the account manager password."},
        {"CONNECT_MISSING_SERVICE",        "Specify a connection service name or URL."},

        // Options
        // ------------------------------------------------------
        {"OPTION_CREATE_LABEL",             "Post Database Creation Action"},
        {"OPTION_CREATE_DESC",              "This option applies the final steps of creating a database with the security option"},
        {"OPTION_ENABLE_LABEL",             "Enable Security Option Protections"},
        {"OPTION_ENABLE_DESC",              "This option enables the security option's access controls and database hardening"},
        {"OPTION_DISABLE_LABEL",            "Disable Security Option Protections"},
        {"OPTION_DISABLE_DESC",             "This option disables the security option's access controls and database hardening. " +
                                            "Use it with care, and only to install database options or patches " +
                                            "or to upgrade the database software."},

        // Status
        // ------------------------------------------------------
        {"POST_CREATE_TITLE",               "Post Database Creation Status"},
        {"POST_CREATE_SUCCESS",             "Post database creation processing completed successfully."},
        {"DVCA_ERROR",                      "Configuration assistant error"},
        {"POST_ENABLE_TITLE",               "Enable Security Option Status"},
        {"POST_ENABLE_SUCCESS",             "Enabling the security option protections completed successfully."},
        {"POST_DISABLE_TITLE",              "Disable Security Option Status"},
        {"POST_DISABLE_SUCCESS",            "Disabling the security option protections completed successfully."},

        // DVCA logging
        // ------------------------------------------------------
        {"DVCA_START",                      "Configuration assistant started"},
        {"DVCA_STOP",                       "Configuration assistant stopped"},
        {"TASK_START",                      "Running task"},
        {"USAGE_INSTRUCTIONS",              "Usage:"},

        // Errors
        // ------------------------------------------------------
        {"ERROR_PARAMETER",                 "Missing or invalid arguments"},
        {"ERROR_INVALID_ACTION",            "Invalid action specified"},
        {"ERROR_OWNER_CONN",                "Unable to log in as the security option owner"},
        {"ERROR_ACCTMGR_CONN",              "Unable to log in as the security option account manager"},
        {"ERROR_SYS_CONN",                  "Unable to log in to the SYS account"},
        {"ERROR_DVSYS_CONN",                "Unable to log in to the DVSYS account"},
        {"ERROR_LOG_FILE",                  "Unable to create the specified log file"},
        {"ERROR_DIR_ORACLE",                "Invalid ORACLE_HOME specified"},
        {"ERROR_DIR_DATA",                  "Invalid data directory specified"},
        {"ERROR_INSTALL_GENERAL",           "Error during post-install processing"},
        {"ERROR_POST_CREATE_GENERAL",       "Error during post database creation processing"},
        {"ERROR_EXIT",                      "Exiting the security option configuration assistant"},
        {"ERROR_TASK_GENERAL",              "Error running task"},
        {"ERROR_ENABLE_GENERAL",            "Error enabling the security option protections"},
        {"ERROR_DISABLE_GENERAL",           "Error disabling the security option protections"},
        {"ERROR_LISTENER_FILE_NOT_FOUND",   "Listener file not found"},
        {"ERROR_LISTENER_GENERAL",          "Error protecting the database listener"},
        {"ERROR_SQLNET_FILE_NOT_FOUND",     "SQL*Net file not found"},
        {"ERROR_SQLNET_GENERAL",            "Error protecting the SQL*Net configuration"},
        {"ERROR_HARDEN_PRIVILEGES",         "Error restricting privilege management"},
        {"ERROR_UNHARDEN_PRIVILEGES",       "Error removing the restriction of privilege management"},
        {"ERROR_DVA_ORACLE_HOME",           "Oracle home not specified for deployment"},
        {"ERROR_DVA_SERVICE",               "Oracle service name or JDBC URL not specified"},
        {"ERROR_DVA_JDBC",                  "Invalid Oracle JDBC URL"},
        {"ERROR_DVA_OC4J_HOME",             "Invalid or missing OC4J home"},
        {"ERROR_DVA_INSTANCE_HOME",         "Invalid or missing OC4J instance home"},
        {"ERROR_DVSYS_CHECK",               "Invalid result checking the DVSYS account"},
    };
}
