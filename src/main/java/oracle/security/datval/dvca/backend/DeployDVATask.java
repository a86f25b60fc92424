/*
 * Checks the Oracle home, the service and the JDBC URL, then checks that the home holds oc4j with
 * j2ee/home under it. After that it copies dva_webapp.ear from dv/jlib into that instance's
 * applications directory and writes a properties file holding the JDBC URL. Every check throws a
 * labelled exception before any file is touched, so a failed check leaves the target directory
 * unchanged.
 */
package oracle.security.datval.dvca.backend;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import oracle.security.datval.dvca.CommandArguments;
import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.util.StringUtil;

// deploys the option's web application into the home's OC4J instance
public class DeployDVATask extends BaseTask
{
   // ----------------------------------------------------
   // -------- Constructors

   public DeployDVATask(DvcaSession session)
   {
      super(session);
   }


   // ----------------------------------------------------
   // -------- Implementation

   protected void executeTask() throws Exception
   {
      CommandArguments args = getSession().getArgs();
      String home = args.getOracleHome();
      String url = args.getJdbcUrl();

      check(home != null && new File(home).isDirectory(), "ERROR_DVA_ORACLE_HOME");
      // Fails only when both are null, which gives that case its own label before the URL check
      // below.
      check(args.getResolvedService() != null || url != null, "ERROR_DVA_SERVICE");
      // A -service value such as jdbc:mysql:... stops here even though processArguments accepted
      // it.
      check(url != null && url.startsWith("jdbc:oracle:"), "ERROR_DVA_JDBC");

      Path oc4j = Path.of(home, "oc4j");
      Path instance = oc4j.resolve(Path.of("j2ee", "home"));

      check(Files.isDirectory(oc4j), "ERROR_DVA_OC4J_HOME");
      check(Files.isDirectory(instance), "ERROR_DVA_INSTANCE_HOME");

      Path applications = instance.resolve("applications");

      // REPLACE_EXISTING lets a rerun overwrite an earlier copy instead of failing.
      Files.copy(Path.of(home, "dv", "jlib", "dva_webapp.ear"), applications.resolve("dva_webapp.ear"),
                 StandardCopyOption.REPLACE_EXISTING);
      // writeString creates or truncates the file, so it ends up holding exactly this one line.
      Files.writeString(applications.resolve("dva_webapp.properties"), "jdbc.url=" + url + System.lineSeparator());
   }

   private void check(boolean valid, String errorKey) throws Exception
   {
      if (!valid)
         throw new Exception(StringUtil.getLabel(errorKey));
   }
}
