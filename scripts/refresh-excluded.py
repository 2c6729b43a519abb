#!/usr/bin/env python3
"""Adds to excluded-sources.txt every source file that does not compile, round by round, until
`mvn -o compile` passes. Each new line says what the file cannot resolve, or its first error.
Run from the repo root; with --retry, first takes off the list the lines naming the given paths
(but for files kept out as the second copy of a class)."""
import collections, os, re, subprocess, sys

LIST = 'excluded-sources.txt'
SRC = 'src/main/java/'
ERR = re.compile(r'\[ERROR\] (?:file://)?\S*?/target/src-main/(\S+?\.(?:kt|java))(?::\d+:\d+|:\[\d+,\d+\]) (.*)')


def reason(msgs):
    names = []
    for m in msgs:
        found = re.search(r"Unresolved reference '([^']+)'|package (\S+) does not exist|symbol:\s+\w+ (\S+)", m)
        if found:
            name = next(g for g in found.groups() if g)
            if name not in names:
                names.append(name)
    return 'unresolved: ' + ', '.join(names[:4]) if names else msgs[0][:100]


def main():
    args = sys.argv[1:]
    if args and args[0] == '--retry':
        # a file kept out as the second copy of a class stays out
        keep = [l for l in open(LIST).read().splitlines() if 'second copy' in l
                or not any(l.split('#')[0].strip().startswith(p) for p in args[1:])]
        open(LIST, 'w').write('\n'.join(keep) + '\n')
    for rnd in range(40):
        subprocess.run('rm -rf target/classes target/src-main', shell=True)
        out = subprocess.run('mvn -B -o compile', shell=True, capture_output=True, text=True).stdout
        open('target/refresh.log', 'w').write(out)
        if 'BUILD SUCCESS' in out:
            print('compiles after round', rnd)
            return 0
        errs = collections.OrderedDict()
        lines = out.splitlines()
        for i, line in enumerate(lines):
            m = ERR.match(line)
            if m:
                msg = m.group(2)
                if 'cannot find symbol' in msg and i + 2 < len(lines):
                    msg += ' ' + lines[i + 1] + ' ' + lines[i + 2]
                errs.setdefault(m.group(1), []).append(msg)
        if not errs:
            print(out[-4000:])
            return 1
        rows = [l for l in open(LIST).read().splitlines() if l.strip()]
        listed = {l.split('#')[0].strip() for l in rows}
        rows += [f'{SRC}{p}  # {reason(m)}' for p, m in errs.items() if SRC + p not in listed]
        open(LIST, 'w').write('\n'.join(sorted(rows)) + '\n')
        print('round', rnd, 'excluded', len(errs), flush=True)
    return 1


if __name__ == '__main__':
    sys.exit(main())
