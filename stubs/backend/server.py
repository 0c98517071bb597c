#!/usr/bin/env python3
"""Stand-in for the app's backend: answers `category` and `category_details?category=NAME` from
data.json and serves images/. Listens on localhost:8080, or on the port given."""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, 'data.json')) as f:
    DATA = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        image = os.path.join(HERE, 'images', os.path.basename(url.path))
        if url.path == '/category':
            self.reply('application/json', json.dumps({'status': 1, 'categoryA': [
                {'category': name, 'imageUrl': category['imageUrl']} for name, category in DATA.items()]}).encode())
        elif url.path == '/category_details':
            category = DATA.get(parse_qs(url.query).get('category', [''])[0])
            body = {'status': 1, 'categoryItem': category['categoryItem']} if category else {'status': 0}
            self.reply('application/json', json.dumps(body).encode())
        elif url.path.startswith('/images/') and os.path.isfile(image):
            with open(image, 'rb') as f:
                self.reply('image/png', f.read())
        else:
            self.send_error(404)

    def reply(self, content_type, body):
        self.send_response(200)
        self.send_header('Content-Type', content_type)
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    HTTPServer(('localhost', int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler).serve_forever()
