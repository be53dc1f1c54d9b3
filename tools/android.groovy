// Runs in-process in Maven (gmavenplus, phase initialize). Reads android-deps.lock (flat, pre-resolved
// list g:a:v:type), resolves it with Maven's own resolver, unpacks AARs, adds every classes.jar (and
// libs/*.jar, plain jars) to the project's resolved artifacts (compile scope), runs Debian aapt to build
// R.java (app + library packages) and resources.ap_, and writes Robolectric's test_config.properties.
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact as AetherArtifact
import org.eclipse.aether.resolution.ArtifactRequest
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.*

def t0 = System.currentTimeMillis()
def P = project.properties
def base = project.basedir
def out = new File(project.build.directory, 'android'); out.mkdirs()
def aarDir = new File(out, 'aars')
def repo = session.container.lookup(RepositorySystem)
def resolve = { List<String> coords -> // "g:a:ext:v"
    repo.resolveArtifacts(session.repositorySession,
        coords.collect { new ArtifactRequest(new AetherArtifact(it), project.remoteProjectRepositories, null) })
        .collect { it.artifact.file }
}
def lock = new File(base, 'android-deps.lock').readLines()*.trim().findAll { it && !it.startsWith('#') }
    .collect { it.split(':') as List }.findAll { it[3] in ['aar', 'jar'] }
def files = resolve(lock.collect { g, a, v, t -> "$g:$a:$t:$v".toString() })

def unzip = { File zip, File dest, Closure<Boolean> want ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            if (!e.directory && want(e.name)) {
                def f = new File(dest, e.name); f.parentFile.mkdirs()
                f.withOutputStream { os -> os << zf.getInputStream(e) }
            }
        }
    }
}
// classpath entries: keep artifacts Maven already resolved (robolectric, kotlin-stdlib...) and add ours
def have = project.resolvedArtifacts.collectEntries { ["${it.groupId}:${it.artifactId}".toString(), it] }
def handler = new DefaultArtifactHandler('jar'); handler.addedToClasspath = true; handler.language = 'java'
def extra = []
def addJar = { String g, String a, String v, String cls, File f ->
    def art = new DefaultArtifact(g, a, v, 'compile', 'jar', cls, handler); art.file = f; extra << art
}
def libs = [] // [dir, package] of AARs, in lock order
lock.eachWithIndex { c, i ->
    def (g, a, v, t) = c; File f = files[i]
    // a lock jar that Maven resolved for the tests only (javax.inject through robolectric) joins the compile class path
    if (t == 'jar') { def m = have["$g:$a".toString()]; if (m == null) addJar(g, a, v, '', f) else if (m.scope == 'test') m.scope = 'compile'; return }
    def d = new File(aarDir, "$g-$a-$v")
    def stamp = new File(d, '.unpacked')
    if (!stamp.exists() || stamp.lastModified() < f.lastModified()) {
        d.deleteDir(); d.mkdirs(); new File(aarDir, '.sanitized').delete()
        unzip(f, d) { n -> n == 'classes.jar' || n == 'AndroidManifest.xml' || n == 'R.txt' || n.startsWith('res/') || n.startsWith('libs/') || n.startsWith('assets/') }
        stamp.text = ''
    }
    if (new File(d, 'classes.jar').exists()) addJar(g, a, v, 'classes', new File(d, 'classes.jar'))
    new File(d, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { addJar(g, a, v, it.name - '.jar', it) }
    def pkg = (new File(d, 'AndroidManifest.xml').text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null }
    def rtxt = new File(d, 'R.txt')
    libs << [dir: d, pkg: pkg, hasR: rtxt.exists() && rtxt.length() > 0]
}
project.resolvedArtifacts = new LinkedHashSet(project.resolvedArtifacts + extra)
project.artifacts = new LinkedHashSet(project.artifacts + extra)

// ---- sources: src/main/java minus the files listed in not-built.txt (one path a line, relative to
// src/main/java; '#' starts a comment), linked into target/src-built; stubs/ (minus stubs/server/) and BuildConfig join them
def javaDir = new File(base, 'src/main/java')
def notBuilt = new File(base, 'not-built.txt').readLines()*.replaceAll(/#.*/, '')*.trim().findAll { it } as Set
// classes of an earlier build would stand in for sources now left out: compile from scratch
new File(project.build.outputDirectory).deleteDir()
// links the .kt/.java files of dir (relative path rel) that skip(rel) keeps into target/<name>; returns their count
def linkSources = { File dir, String name, Closure<Boolean> skip ->
    def dest = new File(project.build.directory, name); dest.deleteDir(); dest.mkdirs()
    def n = 0
    if (dir.isDirectory()) dir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = dir.toPath().relativize(f.toPath()).toString()
        if (skip(rel) || !(rel.endsWith('.kt') || rel.endsWith('.java'))) return
        def l = new File(dest, rel); l.parentFile.mkdirs()
        java.nio.file.Files.createSymbolicLink(l.toPath(), f.toPath()); n++
    }
    [dest, n]
}
def (built, nLinked) = linkSources(javaDir, 'src-built') { it in notBuilt }
project.compileSourceRoots.remove(javaDir.path)
project.addCompileSourceRoot(built.path)
// stubs/ (the library stand-ins) joins the app; stubs/server/ (the server stand-in) is not part of
// the app: it is a test source root
def stubs = new File(base, 'stubs')
def (stubsBuilt) = linkSources(stubs, 'stubs-built') { it.startsWith('server/') }
project.addCompileSourceRoot(stubsBuilt.path)
if (new File(stubs, 'server').isDirectory()) project.addTestCompileSourceRoot(new File(stubs, 'server').path)
def bc = new File(project.build.directory, 'generated-sources/buildconfig'); bc.deleteDir()
[P['android.package'], 'com.elsavo'].each { pkg ->
    def f = new File(bc, pkg.replace('.', '/') + '/BuildConfig.java'); f.parentFile.mkdirs()
    f.text = """package $pkg;

public final class BuildConfig {
  public static final boolean DEBUG = ${P['android.debug']};
  public static final String APPLICATION_ID = "${P['android.package']}";
  public static final String BUILD_TYPE = "${P['android.buildType']}";
}
"""
}
project.addCompileSourceRoot(bc.path)
log.info("android: ${nLinked} sources built, ${notBuilt.size()} listed in not-built.txt")

// ---- resources: Debian's aapt against Debian's framework-res.apk (API 29)
def fw = new File('/usr/share/android-framework-res/framework-res.apk')
// aapt (v1) can't parse some aapt2-era syntax found in newer AARs' res/values: rewrite in place (once)
def macros = [:]
def valueFiles = libs.collectMany { l -> (new File(l.dir, 'res').listFiles() ?: []).findAll { it.name.startsWith('values') }
        .collectMany { (it.listFiles() ?: []).findAll { it.name.endsWith('.xml') } as List } }
def allXml = libs.collectMany { l -> def r = new File(l.dir, 'res'); r.isDirectory() ? r.listFiles().collectMany { (it.listFiles() ?: []).findAll { it.name.endsWith('.xml') } as List } : [] }
valueFiles.each { f -> (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() } }
if (!new File(aarDir, '.sanitized').exists()) {
    // res/*-vNN folders newer than the API-29 framework we compile against reference unknown @android: ids: drop them
    libs.each { l -> (new File(l.dir, 'res').listFiles() ?: []).each { d ->
        def m = d.name =~ /-v(\d+)$/
        if (m.find() && (m.group(1) as int) > 29) d.deleteDir()
    } }
    valueFiles = valueFiles.findAll { it.exists() }; allXml = allXml.findAll { it.exists() }
    valueFiles.each { f ->
        def s = f.text, o = s
        s = s.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')            // <id> shorthand
             .replaceAll(/<id name="([^"]+)">\s*<\/id>/, '<item type="id" name="$1"/>')
             .replaceAll(/<dimen name="([^"]+)">([-0-9.]+%p?)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>') // % dimens
             .replaceAll(/(?s)\s*<macro name="[^"]+">.*?<\/macro>/, '')                        // <macro> (aapt2 only)
        s = s.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')         // re-typed android: attrs
             .replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"/, '<attr name="$1"')
        s = s.replaceAll(/(?s)<declare-styleable[^>]*>.*?<\/declare-styleable>/) { String blk ->  // duplicate attrs
            def seen = [] as Set
            blk.replaceAll(/(?s)\s*<attr name="([^"]+)"(\s*\/>|[^\/]*?>.*?<\/attr>)/) { List g -> seen.add(g[1]) ? g[0] : '' }
        }
        // android:lStar is API 31: keep the styleable index that core's code reads, under a local attr
        s = s.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        if (s != o) f.text = s
    }
    allXml.findAll { !it.parentFile.name.startsWith('values') }.each { f ->                     // forward @id refs
        def s = f.text
        if (s.contains('"@id/')) f.text = s.replace('"@id/', '"@+id/')
    }
    if (macros) allXml.each { f ->                                                                 // inline @macro/x
        def s = f.text
        if (s.contains('@macro/')) f.text = s.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { List g -> macros[g[1]] ?: g[0] }
    }
    new File(aarDir, '.sanitized').text = ''
}

def gen = new File(project.build.directory, 'generated-sources/r'); gen.deleteDir(); gen.mkdirs()
def apk = new File(out, 'resources.ap_')
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def resDirs = [new File(base, 'src/main/res')] + libs.collect { new File(it.dir, 'res') }.findAll { it.isDirectory() && it.list().length > 0 }
def extraPkgs = libs.findAll { it.hasR && it.pkg }.collect { it.pkg }.unique() - [P['android.package']]
extraPkgs = (extraPkgs + ((P['android.extraPackages'] ?: '').split(':').findAll { it } as List)).unique() - [P['android.package']]
def assetDirs = [new File(base, 'src/main/assets')] + libs.collect { new File(it.dir, 'assets') }
def cmd = [P['aapt.executable'] ?: 'aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '--min-sdk-version', '21', '--target-sdk-version', '34',
           '-M', manifest.path, '-I', fw.path, '-J', gen.path, '-F', apk.path]
resDirs.each { cmd += ['-S', it.path] }
assetDirs.findAll { it.isDirectory() }.each { cmd += ['-A', it.path] }
if (extraPkgs) cmd += ['--extra-packages', extraPkgs.join(':')]
def proc = cmd.execute(); def err = new StringBuffer(); proc.consumeProcessOutput(err, err)
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n$err\ncommand: ${cmd.join(' ')}")
// packages whose R (or R$x) the project declares itself: drop the generated one (duplicate class)
gen.eachFileRecurse { f ->
    if (f.name == 'R.java') {
        def rel = f.parentFile.path.substring(gen.path.length() + 1)
        def src = new File(base, 'src/main/java/' + rel)
        if (src.isDirectory() && src.listFiles().any { (it.name == 'R.java' || it.name.startsWith('R$')) && !((rel + '/' + it.name) in notBuilt) }) { log.info("android: project declares R in $rel, generated R dropped"); f.delete() }
    }
}
project.addCompileSourceRoot(gen.path)

// ---- Robolectric "build system API" config (read by DefaultManifestFactory)
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.absolutePath}\nandroid_resource_apk=${apk.absolutePath}\n" +
           "android_custom_package=${P['android.package']}\n"
log.info("android: ${extra.size()} jars on class path, ${resDirs.size()} res dirs, ${extraPkgs.size()} R packages, " +
         "${System.currentTimeMillis() - t0} ms")
