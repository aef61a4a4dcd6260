/*
 * Builds the definition of one upload interface from the inherited `properties`, under keys made
 * of the uploads element name and the interface code, and fills in defaults for a blank maximum
 * size or upload path. It then loads the configured handler class and checks that it is an
 * `UploadExecutor`. Both methods turn any failure into `ExecutorConfigurationException`.
 * `properties` and `facetype` are not declared here, so they come from `ExecutorFactory`.
 */
package et.common.executor.factory;

import et.common.executor.UploadExecutor;
import et.common.vo.itf.InterfaceDefVO;

/**
 * UploadFactoryImpl.java,上传接口工厂实现
 */
public class UploadFactoryImpl extends ExecutorFactory {

    /**
     * 读取上传接口配置
     * 
     * @param name
     *            接口编码
     * @throws ExecutorConfigurationException
     */
    protected InterfaceDefVO getInterfaceDefVO(String name)
            throws ExecutorConfigurationException {
        try {
            InterfaceDefVO ivo = new InterfaceDefVO();
            // For the code `abc`, the key prefix is UPLOADS_EL + ".abc.", so the task name is read
            // from `UPLOADS_EL.abc.taskname`.
            String key = InterfaceDefVO.UPLOADS_EL + "." + name + ".";
            ivo.setFacetype(facetype);
            ivo.setFacecode(name);
            ivo.setTaskname(properties.getProperty(key + "taskname"));
            ivo.setClassname(properties.getProperty(key + "classname"));
            ivo.setEnable(properties.getProperty(key + "enable"));
            ivo.setLogfile(properties.getProperty(key + "logfile"));
            ivo.setFtpcode(properties.getProperty(key + "ftpcode"));
            ivo.setFiletype(properties.getProperty(key + "filetype"));
            String maxsizeStr = properties.getProperty(key + "maxsize");
            int maxsize = 0;
            // A missing or whitespace-only value falls back to the default. A non-numeric value
            // makes `parseInt` throw, and the catch below turns that into a configuration error.
            if (maxsizeStr != null && maxsizeStr.trim().length() > 0) {
                maxsize = Integer.parseInt(maxsizeStr);
            } else {
                maxsize = Integer.parseInt(InterfaceDefVO.DEFAULT_FILE_MAXSIZE);
            }
            // The upload servlet multiplies this by 1024, so the value counts kilobytes.
            ivo.setMaxsize(maxsize);
            ivo.setUploadpath(properties.getProperty(key + "uploadpath"));
            // A blank path becomes DEFAULT_UPLOAD_PATH + "/abc" for the code `abc`, so each
            // interface gets its own folder.
            if (ivo.getUploadpath() == null
                    || ivo.getUploadpath().trim().length() == 0) {
                ivo
                        .setUploadpath(InterfaceDefVO.DEFAULT_UPLOAD_PATH
                                + "/" + ivo.getFacecode());
            }
            return ivo;
        } catch (Throwable t) {
            // This catches `Throwable`, so errors as well as exceptions reach the caller in one
            // exception type.
            throw new ExecutorConfigurationException(t);
        }
    }

    /**
     * 载入到内存中的Class
     * 
     * @param ivo
     *            接口配置
     */
    protected Class<UploadExecutor> getExecutorClass(InterfaceDefVO ivo)
            throws ExecutorConfigurationException {
        Class<?> executorClass = null;
        String executorClassName = ivo.getClassname();
        try {
            // A null class name makes `forName` throw, and the catch below wraps that too.
            executorClass = Class.forName(executorClassName);
            if (executorClass == null) {
                throw new ExecutorConfigurationException("找不到类 ："
                        + executorClassName);
            }

            // `isAssignableFrom` accepts any class that implements or extends `UploadExecutor`,
            // not only that exact type.
            if (!UploadExecutor.class.isAssignableFrom(executorClass)) {
                throw new ExecutorConfigurationException("类 "
                        + executorClassName + ",不是上传接口处理器");
            }
            // The cast is unchecked, but the test above ensures it.
            return (Class<UploadExecutor>) executorClass;
        } catch (Throwable t) {
            // The configuration exceptions thrown inside this try are also caught here and wrapped
            // again as the cause.
            throw new ExecutorConfigurationException(t);
        }
    }
}
