// Compiles the stand-in for the native library "native-lib" (stubs/native-lib/*.c) with gcc for the
// machine's own arch into target/native/libnative-lib.so; surefire puts that folder on
// java.library.path. Runs in-process in Maven (gmavenplus).
def base = project.basedir
def src = new File(base, 'stubs/native-lib')
def out = new File(project.build.directory, 'native'); out.mkdirs()
def lib = new File(out, 'libnative-lib.so')
def cs = (src.listFiles() ?: []).findAll { it.name.endsWith('.c') }
if (!cs) throw new IllegalStateException("native-lib: no C sources in $src")
if (lib.exists() && cs.every { it.lastModified() <= lib.lastModified() }) return
def jdk = new File(System.getProperty('java.home'))
def inc = [new File(jdk, 'include'), new File(jdk.parentFile, 'include')].find { new File(it, 'jni.h').exists() }
if (!inc) throw new IllegalStateException("native-lib: jni.h not found under ${jdk}/include (install the full JDK, e.g. openjdk-17-jdk-headless)")
def md = new File(inc, 'linux').isDirectory() ? new File(inc, 'linux') : inc
def cmd = ['gcc', '-shared', '-fPIC', '-O2', "-I${inc}", "-I${md}", '-o', lib.path] + cs*.path
def proc
try { proc = cmd.collect { it.toString() }.execute() }
catch (IOException e) { throw new IllegalStateException("native-lib: gcc not found on PATH (apt-get install -y gcc): ${e.message}") }
def err = new StringBuffer(); proc.consumeProcessOutput(err, err)
if (proc.waitFor() != 0) throw new IllegalStateException("native-lib: gcc failed:\n$err\ncommand: ${cmd.join(' ')}")
log.info("native-lib: built ${lib} (${System.getProperty('os.arch')})")
