#!/usr/bin/env python3
"""Gradle-like resolution of an Android (AAR) dependency graph, for a Maven pom.
Usage: flatten-deps.py seeds.txt [--xml] > deps   (seed lines group:artifact:version[:test]; --xml: pom lines)
Output lines: group:artifact:version:packaging:scope  -- the full closure, each to be declared in
the pom with <type>packaging</type> and a *:* exclusion. Reads Gradle module metadata (.module:
dependencies + family constraints + KMP 'available-at' redirects), falling back to the POM;
the highest requested version wins, like Gradle. Files are fetched with 'mvn dependency:get'."""
import json, os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor
M2 = os.path.expanduser('~/.m2/repository'); NS = '{http://maven.apache.org/POM/4.0.0}'
SKIP = {('org.jetbrains.kotlin', 'kotlin-stdlib-common'), ('org.jetbrains.kotlin', 'kotlin-stdlib-jdk7'),
        ('org.jetbrains.kotlin', 'kotlin-stdlib-jdk8'),          # merged into kotlin-stdlib >= 1.8
        ('androidx.databinding', 'databinding-runtime')}         # BRVAH4's optional DataBinding helper; not on Central
def vkey(v): return [int(x) if x.isdigit() else -1 for x in re.split(r'[.-]', v)]
def path(g, a, v, ext): return f'{M2}/{g.replace(".", "/")}/{a}/{v}/{a}-{v}.{ext}'
def fetch(items):
    def one(it):
        g, a, v, ext = it
        r = subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={g}:{a}:{v}:{ext}',
                            '-Dtransitive=false'], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
        if r.returncode: open(path(g, a, v, ext) + '.missing', 'w').close() if os.path.isdir(os.path.dirname(path(g, a, v, ext))) else None
    todo = [it for it in items if not os.path.exists(path(*it)) and not os.path.exists(path(*it) + '.missing')]
    with ThreadPoolExecutor(8) as ex: list(ex.map(one, todo))
def ver(d):
    v = d.get('version', {}); return v.get('strictly') or v.get('requires') or v.get('prefers')
def meta(g, a, v):
    """-> (packaging, deps, constraints, redirect)"""
    mp = path(g, a, v, 'module')
    if os.path.exists(mp):
        m = json.load(open(mp)); vs = [x for x in m['variants'] if x.get('attributes', {}).get('org.gradle.usage') == 'java-runtime'
                                       and x['attributes'].get('org.gradle.category', 'library') == 'library']
        pick = ([x for x in vs if x['attributes'].get('org.jetbrains.kotlin.platform.type') == 'androidJvm'] or
                [x for x in vs if x['attributes'].get('org.jetbrains.kotlin.platform.type') == 'jvm'] or vs)[0]
        if 'available-at' in pick:
            t = pick['available-at']; return (None, [(t['group'], t['module'], t['version'])], [], True)
        files = pick.get('files', []); pk = files[0]['name'].rsplit('.', 1)[1] if files else 'pom'
        plat = lambda d: d.get('attributes', {}).get('org.gradle.category') == 'platform'
        cons = [(d['group'], d['module'], ver(d)) for d in pick.get('dependencyConstraints', []) if ver(d)]
        for d in pick.get('dependencies', []):              # a BOM ('platform') dependency constrains versions
            if plat(d) and ver(d): fetch([(d['group'], d['module'], ver(d), 'pom')]); cons += bom(d['group'], d['module'], ver(d))
        return (pk, [(d['group'], d['module'], ver(d)) for d in pick.get('dependencies', []) if ver(d) and not plat(d)], cons, False)
    root = ET.parse(path(g, a, v, 'pom')).getroot()
    props = {'project.version': v, 'pom.version': v}
    for e in root.findall(f'{NS}properties/*'): props[e.tag[len(NS):]] = (e.text or '').strip()
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), (s or '').strip())
    deps = [(sub(d.findtext(f'{NS}groupId')), sub(d.findtext(f'{NS}artifactId')),
             sub(d.findtext(f'{NS}version')).strip('[]()').split(',')[0])
            for d in root.findall(f'{NS}dependencies/{NS}dependency')
            if (d.findtext(f'{NS}optional') or '').strip() != 'true'
            and (d.findtext(f'{NS}scope') or 'compile').strip() in ('compile', 'runtime')]
    return (sub(root.findtext(f'{NS}packaging') or 'jar'), deps, [], False)
def bom(g, a, v):
    root = ET.parse(path(g, a, v, 'pom')).getroot()
    props = {'project.version': v}
    for e in root.findall(f'{NS}properties/*'): props[e.tag[len(NS):]] = (e.text or '').strip()
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), (s or '').strip())
    return [(sub(d.findtext(f'{NS}groupId')), sub(d.findtext(f'{NS}artifactId')), sub(d.findtext(f'{NS}version')))
            for d in root.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency')]
def resolve(seeds):
    chosen = {}
    while True:
        req, cons, seen, todo, info = {}, {}, set(), list(seeds), {}
        for g, a, v in seeds: req.setdefault((g, a), []).append(v)
        while todo:
            fetch([(g, a, chosen.get((g, a), v), e) for g, a, v in todo for e in ('pom', 'module')])
            nxt = []
            for g, a, v in todo:
                v = chosen.get((g, a), v)
                if (g, a) in seen or (g, a) in SKIP: continue
                seen.add((g, a)); pk, deps, cs, redirect = meta(g, a, v); info[g, a] = (pk, redirect, [(x, y) for x, y, _ in deps])
                for dg, da, dv in deps: req.setdefault((dg, da), []).append(dv); nxt.append((dg, da, dv))
                for cg, ca, cv in cs: cons.setdefault((cg, ca), []).append(cv)
            todo = nxt
        new = {k: max(req[k] + cons.get(k, []), key=vkey) for k in seen}
        if new == chosen: return chosen, info
        chosen = new
seeds = {'compile': [], 'test': []}
for line in open(sys.argv[1]):
    p = line.split('#')[0].strip().split(':')
    if len(p) >= 3: seeds['test' if p[3:] == ['test'] else 'compile'].append(tuple(p[:3]))
main, _ = resolve(seeds['compile'])
allr, info = resolve(seeds['compile'] + seeds['test'])
order, done = [], set()
def visit(k):                                   # post-order: dependencies first; reversed below
    if k in done or k not in info: return
    done.add(k)
    for d in info[k][2]: visit(d)
    order.append(k)
for g, a, _ in seeds['compile'] + seeds['test']: visit((g, a))
rev = list(reversed(order))
for g, a in [k for k in rev if k in main] + [k for k in rev if k not in main]:  # dependents first (= aapt -S priority)
    pk, redirect, _ = info[g, a]; v = allr[g, a]
    if redirect: continue                       # KMP root module: only metadata, the platform artifact is listed
    if (g, a) in main: v = max(v, main[g, a], key=vkey)
    scope = 'compile' if (g, a) in main else 'test'
    if '--xml' in sys.argv:
        print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
              + (f'<type>{pk}</type>' if pk != 'jar' else '') + (f'<scope>test</scope>' if scope == 'test' else '')
              + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    else: print(f'{g}:{a}:{v}:{pk}:{scope}')
