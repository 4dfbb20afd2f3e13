/*
 * Mutable holder for one network diagnosis: a result code from the RESULT_ constants, a progress
 * value, and two step outcomes.
 */
package org.welnovel.ui.networkDetect;

public class DiagnosisObject {
    public int diagnosisResultCode;
    public int currentProgress;
    public static final int RESULT_INIT = 0;
    public static final int RESULT_FAILURE = 1;
    public static final int RESULT_SUCCESSFUL = 2;
    public boolean pingResult;
    public boolean getBackupIpResult;
}
