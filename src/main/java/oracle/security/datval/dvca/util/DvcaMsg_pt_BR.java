/*
 * Supplies the Brazilian Portuguese text for the same message keys as the Korean bundle, and is
 * chosen by ResourceBundle.getBundle when the requested locale is language pt with country BR,
 * matching the _pt_BR class suffix. On the first key request, ListResourceBundle fetches the row
 * table through getContents and builds its internal map from it. Every later getString call reads
 * that map. When a key has no row here, lookup moves up the parent chain toward the base bundle,
 * and if the key is found in no bundle, MissingResourceException is thrown.
 */
package oracle.security.datval.dvca.util;

import java.util.ListResourceBundle;

/**
 * DvcaMsg - Brazilian Portuguese
 */
public class DvcaMsg_pt_BR extends ListResourceBundle
{
    /**
     * The base class invokes this once while building its lookup map, not on every getString call.
     * A null key or value in any row makes that build fail with NullPointerException. Because the
     * keys are plain Strings, the caller's key must match in case, so "error_exit" does not find
     * ERROR_EXIT.
     */
    public Object[][] getContents()
    {
        // Gives the base class direct access to the shared static table, without copying it. The
        // base class reads the rows into its own map, and lookups are served from that map rather
        // than from this array.
        return contents;
    }

    /**
     * Rows follow the same grouping and key order as the Korean bundle; only the second element of
     * each pair is translated. The accented characters in these literals (for example in
     * Configuração and Opção) reach the strings intact only if the source file is compiled with
     * the encoding it was saved in. For the multi-line OPTION_DISABLE_DESC value, the + operators
     * join three literals into one compile-time constant. The trailing space inside the first two
     * pieces gives "bancos de dados. Deve" and "patches ou quando" their word breaks. The final
     * trailing comma is permitted by the array initializer syntax and does not create an extra
     * element.
     */
    static final Object[][] contents = 
    {
        // Main
        // ------------------------------------------------------
        {"MAIN_TITLE",                     "Assistente de Configuração do Database Vault"},
        {"MAIN_SELECT_OPTION",             "Selecionar Opção"},
        {"MAIN_ACCESS_OPTION",             "Página Opções de Seleção"},
        {"MAIN_ACCESS_CONNECT",            "Página Informações de Conexão"},

        // Connection
        // ------------------------------------------------------
        {"CONNECT_TITLE",                  "Informações de Conexão"},
        {"CONNECT_SYS_PASSWORD",           "Senha SYS:"},
        {"CONNECT_OWNER",                  "Conta do Proprietário:"},
        {"CONNECT_OWNER_PASSWORD",         "Senha da Conta do Proprietário:"},
        {"CONNECT_ACCTMGR",                "Gerenciador de Contas:"},
        {"CONNECT_ACCTMGR_PASSWORD",       "Senha do Gerenciador de Contas:"},
        {"CONNECT_SERVICE",                "Nome do Serviço ou URL:"},

        // Missing connection values
        // ------------------------------------------------------
        {"CONNECT_MISSING_TITLE",          "Informações de Conexão Insuficientes"},
        {"CONNECT_INVALID_DATA",           "Informações de Conexão Inválidas"},
        {"CONNECT_MISSING_SYS_PASSWORD",   "Especifique a senha SYS"},
        {"CONNECT_MISSING_OWNER",          "Especifique a Conta do Proprietário"},
        {"CONNECT_MISSING_OWNER_PASSWORD", "Especifique a Senha do Proprietário"},
        {"CONNECT_MISSING_ACCTMGR",        "Especifique o Gerenciador de Contas"},
        {"CONNECT_MISSING_ACCTMGR_PASSWORD", "Especifique a Senha do Gerenciador de Contas"},
        {"CONNECT_MISSING_SERVICE",        "Especifique um Nome do Serviço de conexão ou o URL"},

        // Options
        // ------------------------------------------------------
        {"OPTION_CREATE_LABEL",             "Ação Após Criar Banco de Dados"},
        {"OPTION_CREATE_DESC",              "Esta opção aplicará as etapas finais ao processo de criação de um banco de dados do Database Vault"},
        {"OPTION_ENABLE_LABEL",             "Ativar Proteções do Database Vault"},
        {"OPTION_ENABLE_DESC",              "Esta opção ativará os controles de acesso ao Database Vault e as restrições a bancos de dados"},
        {"OPTION_DISABLE_LABEL",            "Desativar Proteções do Database Vault"},
        {"OPTION_DISABLE_DESC",             "Esta opção desativará os controles de acesso ao Database Vault e as restrições a bancos de dados. " +
                                            "Deve ser usada com cuidado e somente quando instalar as opções de bancos de dados, patches ou " +
                                            "quando fizer upgrade do software Oracle."},

        // Status
        // ------------------------------------------------------
        {"POST_CREATE_TITLE",               "Status do Processamento do Banco de Dados Após Criação"},
        {"POST_CREATE_SUCCESS",             "Processamento de banco de dados após criação bem-sucedido."},
        {"DVCA_ERROR",                      "Erro de interface do usuário DVCA"},
        {"POST_ENABLE_TITLE",               "Ativar Status do Database Vault"},
        {"POST_ENABLE_SUCCESS",             "Ativar processamento de proteções do Database Vault concluído com sucesso."},
        {"POST_DISABLE_TITLE",              "Desativar Status do Database Vault"},
        {"POST_DISABLE_SUCCESS",            "Desativar processamento de proteções do Database Vault concluído com sucesso."},

        // DVCA logging
        // ------------------------------------------------------
        {"DVCA_START",                      "DVCA iniciado"},
        {"DVCA_STOP",                       "DVCA interrompido"},
        {"TASK_START",                      "Executando tarefa"},
        {"USAGE_INSTRUCTIONS",              "Uso do DVCA:"},

        // Errors
        // ------------------------------------------------------
        {"ERROR_PARAMETER",                 "Argumentos não encontrados ou inválidos"},
        {"ERROR_INVALID_ACTION",            "Ação inválida especificada"},
        {"ERROR_OWNER_CONN",                "Não é possível efetuar login como proprietário do Database Vault"},
        {"ERROR_ACCTMGR_CONN",              "Não é possível efetuar login como gerenciador de contas do Database Vault."},
        {"ERROR_SYS_CONN",                  "Não é possível efetuar login na conta SYS."},
        {"ERROR_DVSYS_CONN",                "Não é possível efetuar login na conta DVSYS."},
        {"ERROR_LOG_FILE",                  "Não é possível criar arquivo de log especificado."},
        {"ERROR_DIR_ORACLE",                "ORACLE_HOME inválido especificado."},
        {"ERROR_DIR_DATA",                  "Diretório de dados inválido especificado."},
        {"ERROR_INSTALL_GENERAL",           "Erro durante o processamento pós-instalação"},
        {"ERROR_POST_CREATE_GENERAL",       "Erro durante o processamento após a criação do banco de dados"},
        {"ERROR_EXIT",                      "Saindo do Assistente de Configuração do Database Vault"},
        {"ERROR_TASK_GENERAL",              "Erro ao executar tarefa"},
        {"ERROR_ENABLE_GENERAL",            "Erro ao ativar o processamento de proteções do Database Vault"},
        {"ERROR_DISABLE_GENERAL",           "Erro ao desativar o processamento de proteções do Database Vault"},
        {"ERROR_LISTENER_FILE_NOT_FOUND",   "Arquivo de listener não encontrado"},
        {"ERROR_LISTENER_GENERAL",          "Erro ao proteger listener de banco de dados"},
        {"ERROR_SQLNET_FILE_NOT_FOUND",     "Arquivo SQL *Net não encontrado"},
        {"ERROR_SQLNET_GENERAL",            "Erro ao proteger configuração SQL*Net"},
        {"ERROR_HARDEN_PRIVILEGES",         "Erro ao restringir gerenciamento de privilégios"},
        {"ERROR_UNHARDEN_PRIVILEGES",       "Erro ao cancelar restrição de gerenciamento de privilégios"},
        {"ERROR_DVA_ORACLE_HOME",           "Oracle Home não especificado para disponibilização"},
        {"ERROR_DVA_SERVICE",               "Nome do Oracle Service ou url do JDBC não especificado"},
        {"ERROR_DVA_JDBC",                  "Url do Oracle JDBC inválido"},
        {"ERROR_DVA_OC4J_HOME",             "Home do Oracle OC4J inválido ou não encontrado"},
        {"ERROR_DVA_INSTANCE_HOME",         "Home da instância do Oracle OC4J inválido ou não encontrado"},
        {"ERROR_DVSYS_CHECK",               "Resultado inválido ao verificar conta DVSYS"},
    };
}
