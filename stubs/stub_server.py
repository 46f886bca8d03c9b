# Local stand-in for the F-Droid and GitLab servers: serves the files of DATA_DIR on 127.0.0.1, 404 for what it lacks.
"""Usage: python3 stubs/stub_server.py DATA_DIR PORT   (PORT 0 picks a free port; the first line printed names the URL)

A request path maps to DATA_DIR/<path> (query dropped, %XX decoded), with Last-Modified from the file's mtime.
The GitLab raw-file API  api/v4/projects/<project>/repository/files/<file>/raw?ref=<ref>  maps to
DATA_DIR/<project>/-/raw/<ref>/<file>, the same file that the GitLab raw page URL names.
"""
import email.utils
import os
import re
import sys
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

RAW_FILE_API = re.compile(r"^api/v4/projects/([^/]+)/repository/files/([^/]+)/raw$")
TYPES = {".json": "application/json", ".gz": "application/gzip", ".yml": "text/plain; charset=utf-8"}


def local_path(root, request_path):
    url = urllib.parse.urlsplit(request_path)
    path = url.path.lstrip("/")
    api = RAW_FILE_API.match(path)
    if api:
        ref = urllib.parse.parse_qs(url.query).get("ref", ["master"])[0]
        path = "/".join([api.group(1), "-", "raw", ref, api.group(2)])
    full = os.path.realpath(os.path.join(root, urllib.parse.unquote(path)))
    return full if full.startswith(root + os.sep) and os.path.isfile(full) else None


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        self.answer(send_body=True)

    def do_HEAD(self):
        self.answer(send_body=False)

    def answer(self, send_body):
        path = local_path(self.server.root, self.path)
        if path is None:
            self.send_error(404)
            return
        with open(path, "rb") as f:
            data = f.read()
        self.send_response(200)
        self.send_header("Content-Type", TYPES.get(os.path.splitext(path)[1], "text/plain; charset=utf-8"))
        self.send_header("Content-Length", str(len(data)))
        self.send_header("Last-Modified", email.utils.formatdate(os.path.getmtime(path), usegmt=True))
        self.end_headers()
        if send_body:
            self.wfile.write(data)


def main():
    if len(sys.argv) != 3:
        sys.exit(__doc__)
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[2])), Handler)
    server.root = os.path.realpath(sys.argv[1])
    print("serving %s on http://127.0.0.1:%d/" % (server.root, server.server_address[1]), flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
