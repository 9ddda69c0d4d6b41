/*
 * Captures where code was called from by reading one frame of a stack trace and the frame above
 * it, then formats both as "(file:line) <- (file:line)". The one-argument constructor snapshots
 * the current stack and hands it to the two-argument one, which fills the instance fields. A
 * static count grows with every construction.
 */
package app.core;

public final class CallSiteInfo {

    public String prefix;
    public String lineNumber;
    public String fileName;
    public String methodName;
    public String simpleClassName = "";
    public String fullClassName = "";
    public String callerFileName = "notSet";
    public String callerLineNumber = "notSet";
    public String callerMethodName = "notSet";

    public static int counter1 = 1;
    public static int counter2 = 1;
    public static int counter3 = 1;
    public static int counter4 = 1;
    public static int counter5 = 1;
    public static int counter6 = 1;
    public static int instanceCount = 0;
    /**
     * Frame 0 of the new Throwable is this constructor, so callsFromHere 1 names the code that
     * wrote new CallSiteInfo(1), and 2 names that code's caller.
     */
    public CallSiteInfo(int callsFromHere) {
        this(callsFromHere, new Throwable().getStackTrace());
    }

    public CallSiteInfo(int callsFromHere, StackTraceElement[] stackTrace) {
        prefix = "";
        lineNumber = "";
        fileName = "";
        methodName = "";
        CallSiteInfo.instanceCount++;
        Thread.currentThread().getId();
        // A trace too short for the index leaves the four leading fields empty and the caller
        // fields at "notSet".
        if (callsFromHere >= stackTrace.length)
            return;
        fullClassName = prefix + stackTrace[callsFromHere].getClassName();
        simpleClassName = prefix + stackTrace[callsFromHere].getClassName().substring(
                stackTrace[callsFromHere].getClassName().lastIndexOf(".") + 1
        );

        // The '$' itself is kept, so app.core.Outer$Inner becomes $Inner.
        if (simpleClassName.lastIndexOf("$") != -1)
            simpleClassName = simpleClassName.substring(simpleClassName.lastIndexOf("$"));
        fileName = stackTrace[callsFromHere].getFileName();
        if (fileName == null)
            fileName = "UnknownSourceFile";

        // A frame with no known line gives a negative number, which is kept as text.
        lineNumber = prefix + stackTrace[callsFromHere].getLineNumber();
        methodName = stackTrace[callsFromHere].getMethodName();
        if (methodName == null)
            methodName = "UnknownMethod";


        if ((callsFromHere + 1) < stackTrace.length) {
            callerFileName = stackTrace[callsFromHere + 1].getFileName();
            callerLineNumber = prefix + stackTrace[callsFromHere + 1].getLineNumber();
            callerMethodName = stackTrace[callsFromHere + 1].getMethodName();

            if (callerMethodName == null) {
                callerMethodName = "UnknownCallerMethod";
            }

            // skip synthetic frames (lambdas, accessors) to reach the real caller
            if ((callsFromHere + 2) < stackTrace.length) {
                if (stackTrace[callsFromHere + 1].getMethodName()
                        .contains("$")) {
                    callerFileName = stackTrace[callsFromHere + 2].getFileName();
                    callerLineNumber = prefix +
                            stackTrace[callsFromHere + 2].getLineNumber();
                    callerMethodName = stackTrace[callsFromHere + 2].getMethodName();
                }
            }
        }
        // Only a missing file name in the chosen caller frame makes this null; the caller line is
        // then forced to "0000".
        if (callerFileName == null) {
            callerFileName = "UnknownSourceFile";
            callerLineNumber = "0000";
        }
    }

    @Override
    public final String toString() {
        return  " ("
                + fileName
                + ":"
                + lineNumber
                + ") <- ("
                + callerFileName
                + ":"
                + callerLineNumber
                + ") ";
    }


}
